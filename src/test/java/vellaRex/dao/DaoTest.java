/*
 * Inserts one test player through TestDatabank and checks that each DAO returns its rows, picking
 * them by username or user id out of all rows read; test rows are deleted after each test.
 */
package vellaRex.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.function.Predicate;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import obdeRex.Player;
import obdeRex.Profiel;
import obdeRex.Ranking;
import vellaRex.TestDatabank;

/** Job 16: de DAO's lezen wat de tabellen bevatten. */
class DaoTest {

	@AfterEach
	void opruimen() throws Exception {
		TestDatabank.opruimen();
	}

	/**
	 * Returns the first element matching p; with no match orElseThrow throws
	 * NoSuchElementException and the test fails.
	 */
	private static <T> T zoek(Vector<T> lijst, Predicate<T> p) {
		return lijst.stream().filter(p).findFirst().orElseThrow();
	}

	@Test
	void daosLezenDeTabellen() throws Exception {
		String naam = TestDatabank.nieuweNaam();
		int id = TestDatabank.speler(naam, 6, 4321);
		// The DAOs hold ids as Strings, so the generated int id is compared in text form.
		String userId = "" + id;

		Player player = zoek(DaoPlayer.getInstance().getPlayers(), p -> p.getUsername().equals(naam));
		assertEquals(userId, player.getUserId());
		assertEquals("geheim", player.getPassword());
		assertEquals(0, player.getScore());

		Profiel profiel = zoek(DaoProfiel.getInstance().getProfielen(), p -> p.getProfielID().equals(userId));
		assertEquals("Peeters Jan Gent V", profiel.getNaam() + " " + profiel.getVoornaam() + " " + profiel.getLocatie() + " " + profiel.getGeslacht());

		Ranking ranking = zoek(DaoRanking.getInstance().getRanking(), r -> r.getUserId().equals(userId));
		assertEquals(6, ranking.getMaxLevel());
		assertEquals(4321, ranking.getMaxScore());

		// getMaxScore for the found player must give the same 4321 as its ranking row.
		assertEquals(4321, DaoRanking.getInstance().getMaxScore(player));
	}
}
