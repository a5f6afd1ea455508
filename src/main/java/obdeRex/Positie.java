/*
 * Grid cell given by row and column, compared by value.
 */
package obdeRex;

import java.awt.Color;
import java.io.Serializable;

public class Positie implements Serializable {
	private int rij;
	private int kolom;
	private Color kleur;
	
	public Positie(int rij,int kolom) {
		this.setRij(rij);
		this.setKolom(kolom);
	}

	public int getRij() {
		return rij;
	}

	public void setRij(int rij) {
		this.rij = rij;
	}

	public int getKolom() {
		return kolom;
	}

	public void setKolom(int kolom) {
		this.kolom = kolom;
	}
	
	@Override
	public String toString() {
		return "["+this.getRij()+","+this.getKolom()+"]";
	}

	@Override
	public boolean equals(Object obj) {
		Positie ander =(Positie)obj;
		if(ander.getRij()==this.getRij() && ander.getKolom()==this.getKolom()) {
			return true;
		} else return false;
	}

	@Override
	public int hashCode() {
		
		// Agrees with equals, since equal cells give equal products, but distinct cells may share
		// a hash, e.g. [2,3] and [3,2] both give 6, and any cell in row or column 0 gives 0.
		return this.getRij()*this.getKolom();
	}
	
}
