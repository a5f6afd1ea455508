/*
 * Holds one player's account data (id, username, password and score), with a profile and ranking
 * attached later through setters. Identity rests on the username alone: equals, hashCode and
 * toString all use it, so two players with different ids but the same username count as the same
 * key in sets and maps.
 */
package obdeRex;

import java.io.Serializable;

public class Player implements Serializable {
	private String userId;
	private String username;
	private String password;
	private int score;
	private Profiel profiel;
	private Ranking ranking;
	
	public Player(int userId,String username,String password,int score) {
		// The numeric id is kept as its decimal text, so 42 becomes "42".
		this.userId=""+userId;
		this.username=username;
		this.password=password;
		this.score=score;
	}

	public String getUserId() {
		return userId;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public int getScore() {
		return score;
	}

	public Profiel getProfiel() {
		return profiel;
	}

	public void setProfiel(Profiel profiel) {
		this.profiel = profiel;
	}

	public Ranking getRanking() {
		return ranking;
	}

	public void setRanking(Ranking ranking) {
		this.ranking = ranking;
	}
	
	@Override
	public String toString() {
		return this.getUsername();
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Player && ((Player)obj).getUsername().equals(this.getUsername());
	}

	@Override
	public int hashCode() {
		return this.getUsername().hashCode();
	}
}
