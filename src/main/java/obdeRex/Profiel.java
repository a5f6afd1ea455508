/*
 * Serializable holder for five text fields, all set once by the constructor and read only through
 * getters; with no setters, a Profiel does not change after construction.
 */
package obdeRex;

import java.io.Serializable;

public class Profiel implements Serializable {
	private String profielID;
	private String naam;
	private String voornaam;
	private String locatie;
	private String geslacht;
	
	public Profiel(String profielID,String naam,String voornaam,String locatie,String geslacht) {
		this.profielID=profielID;
		this.naam=naam;
		this.voornaam=voornaam;
		this.locatie=locatie;
		this.geslacht=geslacht;
	}

	public String getProfielID() {
		return profielID;
	}

	public String getNaam() {
		return naam;
	}

	public String getVoornaam() {
		return voornaam;
	}

	public String getLocatie() {
		return locatie;
	}

	public String getGeslacht() {
		return geslacht;
	}
}
