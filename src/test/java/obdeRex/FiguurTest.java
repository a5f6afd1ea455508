/*
 * Checks a figure of four blocks in a line started at row 5, column 5: each move shifts every
 * block and the centre by one step, four rotations bring back the same blocks, and the start
 * position passed in stays unchanged.
 */
package obdeRex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class FiguurTest {

	/**
	 * Only the first four entries of getPos are compared, and Arrays.toString prints each Positie
	 * through its own toString.
	 */
	private static String blokken(Figuur f) {
		return Arrays.toString(Arrays.copyOf(f.getPos(), 4));
	}

	@Test
	void balkBeweegtEnDraait() {
		Positie start = new Positie(5,5);
		Figuur f = new Figuur(2, start, 1);
		f.rotate();
		assertEquals("[[5,3], [5,4], [5,5], [5,6]]", blokken(f));

		f.moveRight();
		assertEquals("[[5,4], [5,5], [5,6], [5,7]]", blokken(f));
		assertEquals("[5,6]", f.getLocatie().toString());

		f.moveLeft();
		f.moveDown();
		assertEquals("[[6,3], [6,4], [6,5], [6,6]]", blokken(f));
		assertEquals("[6,5]", f.getLocatie().toString());
		assertEquals("[5,5]", start.toString());

		f.rotate();
		assertEquals("[[7,5], [6,5], [5,5], [4,5]]", blokken(f));
		f.rotate();
		f.rotate();
		f.rotate();
		assertEquals("[[6,3], [6,4], [6,5], [6,6]]", blokken(f));
	}
}
