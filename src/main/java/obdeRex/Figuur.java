package obdeRex;

import java.awt.Color;

public class Figuur {
	private Color kleur;

	private static final int VIERKANT = 1;
	private static final int BALK = 2;
	private static final int S_VORM = 3;
	private static final int Z_VORM = 4;
	private static final int L_VORM = 5;
	private static final int J_VORM = 6;
	private static final int T_VORM = 7;
	
	private final int ORANJE = 1;
	private final int ROZE = 2;
	private final int GROEN = 3;
	private final int PAARS = 4; 
	private final int BLAUW = 5;
	
	//4 rotaties na elkaar, elk 4 blokjes
	public Positie[] pos;
	private Positie locatie;
	
	public Figuur(int vorm,Positie startPos,int kleurtje) {
		switch (vorm) {
		case 1: //Vierkant
			pos = new Positie[]{new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()),
								new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()),
								new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()),
								new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom())
							};
			this.setLocatie(startPos);
			this.setKleur(maakKleur(kleurtje));
			break;
		case 2: //balk
			pos = new Positie[]{new Positie(startPos.getRij()-2,startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij()+1,startPos.getKolom()-1),
								new Positie(startPos.getRij(),startPos.getKolom()-2),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()+1),
								new Positie(startPos.getRij()+1,startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij()-2,startPos.getKolom()),
								new Positie(startPos.getRij()-1,startPos.getKolom()+1),new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()-2)
								};
			this.setLocatie(startPos);
			this.setKleur(maakKleur(kleurtje));
			break;
		case 3: //S_VORM
			pos = new Positie[]{new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij()-2,startPos.getKolom()),
								new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()-2),
								new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij()+1,startPos.getKolom()-1),
								new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()+1)
								};
			this.setLocatie(startPos);
			this.setKleur(maakKleur(kleurtje));
			break;	
		case 4: //Z_VORM
			pos = new Positie[]{new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij()+1,startPos.getKolom()),
								new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()+1),
								new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij()-2,startPos.getKolom()-1),
								new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()-2)
								};
			this.setLocatie(startPos);
			this.setKleur(maakKleur(kleurtje));
			break;	
		case 5: //L_VORM
			pos = new Positie[]{new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()+1),new Positie(startPos.getRij()-1,startPos.getKolom()+1),
								new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij()-2,startPos.getKolom()),new Positie(startPos.getRij()-2,startPos.getKolom()-1),
								new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()-2),new Positie(startPos.getRij(),startPos.getKolom()-2),
								new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij()+1,startPos.getKolom()-1),new Positie(startPos.getRij()+1,startPos.getKolom())
								};
			this.setLocatie(startPos);
			this.setKleur(maakKleur(kleurtje));
			break;
		case 6: //J_VORM
			pos = new Positie[]{new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()+1),new Positie(startPos.getRij(),startPos.getKolom()+1),
								new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij()-2,startPos.getKolom()-1),new Positie(startPos.getRij()-2,startPos.getKolom()),
								new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()-2),new Positie(startPos.getRij()-1,startPos.getKolom()-2),
								new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij()+1,startPos.getKolom()),new Positie(startPos.getRij()+1,startPos.getKolom()-1)
								};
			this.setLocatie(startPos);
			this.setKleur(maakKleur(kleurtje));
			break;
		case 7: //T_VORM
			pos = new Positie[]{new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij()-2,startPos.getKolom()),
								new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()-2),
								new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij()+1,startPos.getKolom()-1),
								new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()+1)
								
				};
			this.setLocatie(startPos);
			this.setKleur(maakKleur(kleurtje));
			break;
		default:
			break;
		}
		
	}
	
	public Color maakKleur(int kleurtje) {
		Color kl;
		if(kleurtje==ORANJE) {kl=Color.ORANGE;
			return kl;
		} else if(kleurtje==ROZE) {kl=Color.PINK;
			return kl;
		} else if(kleurtje==GROEN) {kl=new Color(153,204,51);
			return kl;
		} else if(kleurtje==PAARS) {kl=new Color(153,102,204);
			return kl;
		} else if(kleurtje==BLAUW) {kl=new Color(0,153,255);
			return kl;
		} else { kl=Color.GRAY;
			return kl;
		}
	}
	
	public Color getKleur() {
		return this.kleur;
	}
	
	public void setKleur(Color kleur) {
		this.kleur=kleur;
	}
	
	public Positie[] getPos() {
		return this.pos;
	}
	
	public void setPos(Positie[] pos) {
		this.pos=pos;
	}
	
	public Positie getLocatie() {
		return this.locatie;
	}
	
	public void setLocatie(Positie p) {
		this.locatie=p;
	}
	
	public void moveRight() {
		verplaats(0,1);
	}
	
	public void moveLeft() {
		verplaats(0,-1);
	}
	
	public void moveDown() {
		verplaats(1,0);
	}
	
	//de volgende rotatie komt vooraan, de huidige achteraan
	public void rotate() {
		Positie[] nieuw = new Positie[pos.length];
		System.arraycopy(pos, 4, nieuw, 0, pos.length-4);
		System.arraycopy(pos, 0, nieuw, pos.length-4, 4);
		this.setPos(nieuw);
	}
	
	private void verplaats(int rijen,int kolommen) {
		for(Positie p : pos) {
			p.setRij(p.getRij()+rijen);
			p.setKolom(p.getKolom()+kolommen);
		}
		this.setLocatie(new Positie(locatie.getRij()+rijen,locatie.getKolom()+kolommen));
	}

}
