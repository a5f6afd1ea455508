/*
 * Serializable record of a user's best level and best score, with the user id as text. The empty
 * constructor leaves the id null and both numbers at zero for later setters.
 */
package obdeRex;

import java.io.Serializable;

public class Ranking implements Serializable {
	private String userId;
	private int maxLevel;
	private int maxScore;
	
	public Ranking() {
		
	}
	
	public Ranking(String userId,int maxLevel,int maxScore) {
		this.setUserId(userId);
		this.setMaxLevel(maxLevel);
		this.setMaxScore(maxScore);
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	public void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public int getMaxScore() {
		return maxScore;
	}

	public void setMaxScore(int maxScore) {
		this.maxScore = maxScore;
	}
}
