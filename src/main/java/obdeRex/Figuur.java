/*
 * Builds a falling block of one of seven shapes around a start cell, gives it a colour, and moves
 * or rotates it. The pos array holds four rotations of four cells each, and the first four are the
 * cells currently shown. rotate only reorders these groups. moveRight, moveLeft and moveDown all
 * go through verplaats, which shifts all sixteen cells and the locatie anchor by the same offset.
 * Because every rotation is shifted along, the next rotation stays placed around the current
 * anchor when it moves to the front.
 */
package obdeRex;

import java.awt.Color;

public class Figuur {
	private Color kleur;

	/**
	 * Shape codes accepted by the constructor's vorm argument; any other value matches no case.
	 */
	private static final int VIERKANT = 1;
	private static final int BALK = 2;
	private static final int S_VORM = 3;
	private static final int Z_VORM = 4;
	private static final int L_VORM = 5;
	private static final int J_VORM = 6;
	private static final int T_VORM = 7;
	
	/**
	 * Colour codes read by maakKleur; any other code gives gray.
	 */
	private final int ORANJE = 1;
	private final int ROZE = 2;
	private final int GROEN = 3;
	private final int PAARS = 4; 
	private final int BLAUW = 5;
	
	//4 rotaties na elkaar, elk 4 blokjes
	public Positie[] pos;
	/**
	 * Anchor cell that the offsets in pos were built around; it starts as the startPos object
	 * itself.
	 */
	private Positie locatie;
	
	/**
	 * Builds sixteen new cells as row and column offsets from startPos, then stores startPos as
	 * locatie and the colour from maakKleur. For a vorm outside 1 to 7 the default branch leaves
	 * pos, locatie and kleur null, so a later move or rotate throws NullPointerException.
	 */
	public Figuur(int vorm,Positie startPos,int kleurtje) {
		switch (vorm) {
		case VIERKANT:
			// The square looks the same in every rotation, so one group is written four times;
			// with startPos [5,5] each group is [4,4],[5,4],[5,5],[4,5]. Each group still gets its
			// own Positie objects, so moving one cell never moves another.
			pos = new Positie[]{new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()),
								new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()),
								new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()),
								new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom())
							};
			this.setLocatie(startPos);
			this.setKleur(maakKleur(kleurtje));
			break;
		case BALK:
			// The first group is a vertical bar in column kolom-1 from row rij-2 to rij+1; with
			// startPos [1,5] that is [-1,4],[0,4],[1,4],[2,4], so cells can start above row 0. The
			// second group lies in row rij from column kolom-2 to kolom+1.
			pos = new Positie[]{new Positie(startPos.getRij()-2,startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij()+1,startPos.getKolom()-1),
								new Positie(startPos.getRij(),startPos.getKolom()-2),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()+1),
								new Positie(startPos.getRij()+1,startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij()-2,startPos.getKolom()),
								new Positie(startPos.getRij()-1,startPos.getKolom()+1),new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()-2)
								};
			this.setLocatie(startPos);
			this.setKleur(maakKleur(kleurtje));
			break;
		case S_VORM:
			// Each group of four is one rotation, listed in the order in which rotate brings them
			// to the front.
			pos = new Positie[]{new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij()-2,startPos.getKolom()),
								new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()-2),
								new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij()+1,startPos.getKolom()-1),
								new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()+1)
								};
			this.setLocatie(startPos);
			this.setKleur(maakKleur(kleurtje));
			break;	
		case Z_VORM:
			pos = new Positie[]{new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij()+1,startPos.getKolom()),
								new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()+1),
								new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij()-2,startPos.getKolom()-1),
								new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()-2)
								};
			this.setLocatie(startPos);
			this.setKleur(maakKleur(kleurtje));
			break;	
		case L_VORM:
			// With startPos [5,5] the first group is [5,4],[5,5],[5,6],[4,6]: a row of three with
			// one cell above its right end.
			pos = new Positie[]{new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()+1),new Positie(startPos.getRij()-1,startPos.getKolom()+1),
								new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij()-2,startPos.getKolom()),new Positie(startPos.getRij()-2,startPos.getKolom()-1),
								new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()-2),new Positie(startPos.getRij(),startPos.getKolom()-2),
								new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij()+1,startPos.getKolom()-1),new Positie(startPos.getRij()+1,startPos.getKolom())
								};
			this.setLocatie(startPos);
			this.setKleur(maakKleur(kleurtje));
			break;
		case J_VORM:
			pos = new Positie[]{new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij()-1,startPos.getKolom()+1),new Positie(startPos.getRij(),startPos.getKolom()+1),
								new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij()-1,startPos.getKolom()-1),new Positie(startPos.getRij()-2,startPos.getKolom()-1),new Positie(startPos.getRij()-2,startPos.getKolom()),
								new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()-1),new Positie(startPos.getRij(),startPos.getKolom()-2),new Positie(startPos.getRij()-1,startPos.getKolom()-2),
								new Positie(startPos.getRij()-1,startPos.getKolom()),new Positie(startPos.getRij(),startPos.getKolom()),new Positie(startPos.getRij()+1,startPos.getKolom()),new Positie(startPos.getRij()+1,startPos.getKolom()-1)
								};
			this.setLocatie(startPos);
			this.setKleur(maakKleur(kleurtje));
			break;
		case T_VORM:
			// With startPos [5,5] the first group is [4,4],[4,5],[5,5],[3,5]: a column of three in
			// column 5 with one cell left of its middle.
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
	
	/**
	 * Maps a colour code to a Color, e.g. 3 gives RGB 153,204,51; codes outside 1 to 5, including
	 * 0 and negatives, give Color.GRAY.
	 */
	public Color maakKleur(int kleurtje) {
		if(kleurtje==ORANJE) {
			return Color.ORANGE;
		} else if(kleurtje==ROZE) {
			return Color.PINK;
		} else if(kleurtje==GROEN) {
			return new Color(153,204,51);
		} else if(kleurtje==PAARS) {
			return new Color(153,102,204);
		} else if(kleurtje==BLAUW) {
			return new Color(0,153,255);
		} else {
			return Color.GRAY;
		}
	}
	
	public Color getKleur() {
		return this.kleur;
	}
	
	public void setKleur(Color kleur) {
		this.kleur=kleur;
	}
	
	/**
	 * Returns the live array, not a copy, so changing its Positie objects moves the figure itself;
	 * after rotate a new array is installed, so an earlier reference keeps the old order.
	 */
	public Positie[] getPos() {
		return this.pos;
	}
	
	/**
	 * Replaces the whole array; rotate treats it as groups of four and needs at least four
	 * entries.
	 */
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
	
	/**
	 * Adds one to the row of every cell and of locatie; no bounds or collisions are checked here.
	 */
	public void moveDown() {
		verplaats(1,0);
	}
	
	//de volgende rotatie komt vooraan, de huidige achteraan
	public void rotate() {
		// With 16 entries, entries 4 to 15 move to 0 to 11 and the current group 0 to 3 goes to 12
		// to 15, so four calls restore the starting order. Only the order changes; no coordinates
		// are recalculated and nothing is checked against other cells.
		Positie[] nieuw = new Positie[pos.length];
		System.arraycopy(pos, 4, nieuw, 0, pos.length-4);
		System.arraycopy(pos, 0, nieuw, pos.length-4, 4);
		this.setPos(nieuw);
	}
	
	/**
	 * Adds the offset to all sixteen cells, not just the visible four, so every stored rotation
	 * keeps its place relative to locatie; shifting only indices 0 to 3 would make a later rotate
	 * jump back to the old spot.
	 */
	private void verplaats(int rijen,int kolommen) {
		for(Positie p : pos) {
			p.setRij(p.getRij()+rijen);
			p.setKolom(p.getKolom()+kolommen);
		}
		// A new Positie is made rather than changing locatie, so the object passed in as startPos
		// is left unchanged.
		this.setLocatie(new Positie(locatie.getRij()+rijen,locatie.getKolom()+kolommen));
	}

}
