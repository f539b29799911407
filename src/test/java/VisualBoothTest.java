/*
 * Tests a Processing sketch by starting it once on its own thread and driving it with queued mouse
 * events at fixed screen coordinates. Each test then checks the sketch's digit rows or pixels in a
 * copied frame. The static Probe is registered as a post hook, so frames are copied on the sketch
 * thread after draw. A volatile flag hands each copy back to the waiting test thread. Before each
 * test, toMenu puts the sketch back in the menu in simulation mode, and the last four tests build
 * Booth and Bitpair objects directly with no running sketch.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import processing.core.PApplet;
import processing.core.PImage;
import processing.event.MouseEvent;

/**
 * Drives the running sketch with mouse events at the coordinates of mouseReleased and mouseover,
 * then reads its rows or the pixels of a finished frame.
 */
public class VisualBoothTest {
	static final int TEAL = 0xff66BBAA, WHITE = 0xffffffff;
	static visualbooth vb;
	/**
	 * Set by the test thread and cleared by the sketch thread; volatile makes each side see the
	 * other's write.
	 */
	static volatile boolean want;
	static volatile PImage screen;

	// Takes a copy of the screen after draw, on the sketch's own thread.
	public static class Probe {
		public void post() {
			if (want) {
				// Runs after draw has finished, so the copy is a complete frame.
				screen = vb.get();
				want = false;
			}
		}
	}

	@BeforeAll
	static void start() throws Exception {
		vb = new visualbooth();
		vb.registerMethod("post", new Probe());
		PApplet.runSketch(new String[] { "visualbooth" }, vb);
		// Waits for five frames so setup and the first draws have run before any test clicks.
		frames(5);
	}

	@BeforeEach
	void toMenu() throws Exception {
		// Clicking (100,110) leaves a simulation or quiz screen, and clicking (650,140) toggles
		// the mode back, so every test starts in the menu in simulation mode.
		if (!vb.triggermm) click(100, 110);
		if (vb.quizmode) click(650, 140);
	}

	static void frames(int n) throws Exception {
		int end = vb.frameCount + n;
		// Waits at most 1000 × 10 ms = 10 s for the frame count to grow by n, then fails if
		// drawing has stalled.
		for (int i = 0; i < 1000 && vb.frameCount < end; i++) Thread.sleep(10);
		assertTrue(vb.frameCount >= end, "the sketch stopped drawing");
	}

	static void mouse(int action, int x, int y) {
		// The event is queued and handled by the sketch on its own thread, so click and move wait
		// a few frames before results are read.
		vb.postEvent(new MouseEvent(null, System.currentTimeMillis(), action, 0, x, y, PApplet.LEFT, 1));
	}

	static void click(int x, int y) throws Exception {
		mouse(MouseEvent.PRESS, x, y);
		mouse(MouseEvent.RELEASE, x, y);
		frames(3);
	}

	static void move(int x, int y) throws Exception {
		mouse(MouseEvent.MOVE, x, y);
		frames(3);
	}

	static PImage shot() throws Exception {
		want = true;
		// Polls up to 10 s for Probe to clear the flag; on timeout the previous frame, or null, is
		// returned.
		for (int i = 0; i < 1000 && want; i++) Thread.sleep(10);
		return screen;
	}

	// The green OK at the right edge, in the band from y0.
	static boolean ok(PImage s, int y0) {
		// The cell is counted as green only if green exceeds blue by more than 60; the teal
		// background (green 187, blue 170, difference 17) and white (difference 0) both fail this
		// test.
		for (int x = 745; x < 795; x++)
			for (int y = y0; y < y0 + 35; y++)
				if (vb.green(s.get(x, y)) - vb.blue(s.get(x, y)) > 60) return true;
		return false;
	}

	static boolean dark(PImage s, int x0, int y0, int x1, int y1) {
		for (int x = x0; x < x1; x++)
			for (int y = y0; y < y1; y++)
				if (vb.brightness(s.get(x, y)) < 80) return true;
		return false;
	}

	static String str(int[] row) {
		String s = "";
		for (int c : row) s += c;
		return s;
	}

	static String str(ArrayList<visualbooth.binaryDigit> row) {
		String s = "";
		for (visualbooth.binaryDigit bd : row) s += bd.c;
		return s;
	}

	static int[] code(ArrayList<visualbooth.binaryDigit> row) {
		int[] c = new int[row.size()];
		for (int i = 0; i < c.length; i++) c[i] = row.get(i).c;
		return c;
	}

	static int[] bits(String s) {
		int[] b = new int[s.length()];
		for (int i = 0; i < b.length; i++) b[i] = s.charAt(i) - '0';
		return b;
	}

	static String bits16(int v) {
		// OR-ing in bit 16 forces 17 binary digits, and dropping the first leaves exactly 16; for
		// example, −3 gives 0x1fffd, which becomes "1111111111111101".
		return Integer.toBinaryString(0x10000 | (v & 0xffff)).substring(1);
	}

	// Clicks the operand cells that must hold 1.
	static void operands(String a, String b) throws Exception {
		// Operand strings are eight characters, most significant first; the multiplicand row is at
		// y = 30 and the multiplier row at y = 80, with cells 40 px apart.
		for (int i = 0; i < 8; i++) {
			if (a.charAt(i) == '1') click(440 + i * 40, 30);
			if (b.charAt(i) == '1') click(440 + i * 40, 80);
		}
	}

	// Clicks a cell until it shows v, as a user cycles through its values.
	static void set(ArrayList<visualbooth.binaryDigit> row, int i, int x, int y, int v) throws Exception {
		// Stops after five clicks, so a value the cell never reaches makes the assertion fail
		// instead of looping forever.
		for (int k = 0; k < 5 && row.get(i).c != v; k++) click(x, y);
		assertEquals(v, row.get(i).c);
	}

	static void enterCode(int[] code) throws Exception {
		for (int i = 0; i < 8; i++) set(vb.bdc, i, 440 + i * 40, 120, code[i]);
	}

	static void enterResult(String r) throws Exception {
		for (int i = 0; i < 16; i++) set(vb.bdq, i, 120 + i * 40, 570, r.charAt(i) - '0');
	}

	static int signed(ArrayList<visualbooth.binaryDigit> row) {
		// Reads the eight-digit row as unsigned and then narrows it to a byte, so "11111101" gives
		// 253, which becomes −3.
		return (byte) Integer.parseInt(str(row), 2);
	}

	// Starts a quiz with known random operands and returns the multiplier bits.
	static int[] startQuiz(int menuY) throws Exception {
		click(650, 140);
		click(650, menuY);
		// Seeding just before the start click makes the random operands the same on every run.
		vb.randomSeed(1);
		click(360, 50);
		return bits(str(vb.bd2));
	}

	// Each Booth digit is the bit to its right minus its own bit.
	static int[] booth(int[] y) {
		int[] d = new int[8];
		// Index 0 is the most significant bit and a 0 is assumed to the right of the last bit; for
		// example, 00000110 gives {0,0,0,0,1,0,−1,0}.
		for (int i = 0; i < 8; i++) d[i] = (i < 7 ? y[i + 1] : 0) - y[i];
		return d;
	}

	// Booth and bit-pair quiz after the start: the rows open only for the right code, then the result is checked.
	static void rightCodeOpensRows(int[] code) throws Exception {
		assertFalse(rowsShown());
		enterCode(code);
		assertTrue(ok(shot(), 130), "code OK");
		assertTrue(rowsShown());
		// The expected result is the signed 8-bit product wrapped to 16 bits.
		enterResult(bits16(signed(vb.bd1) * signed(vb.bd2)));
		assertTrue(ok(shot(), 555), "result OK");
	}

	static boolean rowsShown() throws Exception {
		// Teal at this point means the rows below the code are still hidden.
		return shot().get(705, 155) != TEAL;
	}

	@Test
	void startSlidesInTheMenu() throws Exception {
		frames(60);
		// posx reaching 0 after 60 frames shows the menu has finished sliding in.
		assertEquals(0, vb.mm.posx);
		PImage s = shot();
		assertEquals(WHITE, s.get(590, 300));
		int white = 0;
		for (int x = 600; x < 760; x++)
			for (int y = 265; y < 300; y++)
				if (s.get(x, y) == WHITE) white++;
		assertTrue(white > 100, "Naturale is drawn in white");
		assertTrue(vb.brightness(s.get(300, 300)) < 100, "the background is dark");
	}

	@Test
	void modeLineSwitchesSimulationAndQuiz() throws Exception {
		click(650, 140);
		assertTrue(vb.quizmode);
		click(650, 140);
		assertFalse(vb.quizmode);
	}

	@Test
	void naturalSimulationShowsUnsignedProduct() throws Exception {
		click(650, 285);
		assertEquals(1, vb.mm.selection);
		operands("11001000", "00000011");
		click(360, 50);
		assertEquals("0000000011001000", str(vb.bd3));
		assertEquals("0000000110010000", str(vb.bd4));
		assertEquals("0000000000000000", str(vb.bd5));
		// 200 × 3 = 600, which is 0b1001011000.
		assertEquals("0000001001011000", str(vb.bd11));
		assertEquals(0xc8323232, vb.bd3.get(7).bg);
		assertEquals(WHITE, vb.bd3.get(8).bg);
	}

	@Test
	void boothSimulationShowsCodeAndSignedProduct() throws Exception {
		click(650, 360);
		operands("10000001", "00000110");
		click(360, 50);
		assertArrayEquals(new int[] { 0, 0, 0, 0, 1, 0, -1, 0 }, code(vb.bdb));
		assertEquals("0000000011111110", str(vb.bd4));
		assertEquals("1111110000001000", str(vb.bd6));
		// 10000001 is −127 as a signed byte, and −127 × 6 = −762, which wraps to 0xFD06.
		assertEquals("1111110100000110", str(vb.bd11));
		assertEquals(0xc88c8c8c, vb.bd6.get(4).bg);
	}

	@Test
	void bitpairSimulationShiftsAndMarksTwoRows() throws Exception {
		click(650, 435);
		operands("00000101", "00001010");
		click(360, 50);
		// The pair digits sit at odd indexes as y[i+1] + y[i] − 2·y[i−1]; for 00001010 these are 1
		// at index 3, −1 at index 5 and −2 at index 7.
		assertArrayEquals(new int[] { 0, 0, 0, 1, 0, -1, 0, -2 }, code(vb.bdb));
		assertEquals("1111111111110110", str(vb.bd3));
		assertEquals("1111111111101100", str(vb.bd5));
		assertEquals("0000000001010000", str(vb.bd7));
		// 5 × 10 = 50 = 0b110010.
		assertEquals("0000000000110010", str(vb.bd11));
		assertEquals(WHITE, vb.bd3.get(7).bg);
		assertNotEquals(WHITE, vb.bd5.get(5).bg);
		PImage s = shot();
		assertTrue(dark(s, 400, 191, 418, 200), "arrow beside row 0");
		assertFalse(dark(s, 320, 291, 338, 300), "no arrow beside row 2");
	}

	@Test
	void naturalQuizAcceptsTheProduct() throws Exception {
		startQuiz(285);
		String a = str(vb.bd1);
		click(440, 30);
		assertEquals(a, str(vb.bd1), "operands are read-only");
		int x = Integer.parseInt(a, 2), y = Integer.parseInt(str(vb.bd2), 2);
		assertEquals(bits16(x * (y & 1)), str(vb.bd3));
		assertFalse(ok(shot(), 555));
		enterResult(bits16(x * y));
		assertTrue(ok(shot(), 555));
	}

	@Test
	void boothQuizOpensRowsForTheRightCode() throws Exception {
		int[] y = startQuiz(360);
		click(440, 120);
		assertEquals(1, vb.bdc.get(0).c, "the first click moves on from the shown 0");
		rightCodeOpensRows(booth(y));
	}

	@Test
	void bitpairQuizOpensRowsForTheRightCode() throws Exception {
		int[] y = startQuiz(435);
		int[] pairs = new int[8];
		// Same pair recoding as the simulation, with a 0 assumed beyond the last bit.
		for (int i = 1; i < 8; i += 2) pairs[i] = (i < 7 ? y[i + 1] : 0) + y[i] - 2 * y[i - 1];
		rightCodeOpensRows(pairs);
	}

	@Test
	void quizRefusesWrongCodeAndWrongResult() throws Exception {
		int[] y = startQuiz(360);
		int[] booth = booth(y);
		int right = booth[0];
		// Flipping only the first Booth digit makes the code wrong while the other seven digits
		// stay right.
		booth[0] = right == 0 ? 1 : 0;
		enterCode(booth);
		// The click on the result row lands while its rows are hidden; later the test checks that
		// it left no digit behind.
		click(120, 570);
		PImage s = shot();
		assertFalse(ok(s, 130));
		assertEquals(TEAL, s.get(705, 155), "rows stay hidden");
		set(vb.bdc, 0, 440, 120, right);
		assertTrue(rowsShown());
		assertEquals(0, vb.bdq.get(0).c, "the click on the hidden result row is not kept");
		// Off by one from the true product, so the OK mark must stay absent.
		String wrong = bits16(signed(vb.bd1) * signed(vb.bd2) + 1);
		enterResult(wrong);
		assertFalse(ok(shot(), 555));
	}

	@Test
	void backToMenuKeepsTheMode() throws Exception {
		click(650, 140);
		click(650, 360);
		assertFalse(vb.triggermm);
		click(100, 110);
		assertTrue(vb.triggermm);
		assertTrue(vb.quizmode);
		// Going back to the menu resets its slide, while the quiz mode flag is kept.
		assertTrue(vb.mm.posx < 0, "the menu slides in again");
		frames(60);
		assertEquals(0, vb.mm.posx);
	}

	@Test
	void hoverMarksTheRowItsDigitAndTheSum() throws Exception {
		click(650, 285);
		operands("00000011", "00000001");
		click(360, 50);
		// Hovering at (50,160) reaches the first partial-product row; (50,300) later moves off it,
		// and (50,560) reaches the sum row.
		move(50, 160);
		PImage s = shot();
		assertTrue(vb.red(s.get(50, 186)) > vb.green(s.get(50, 186)), "row 0 is tinted red");
		assertEquals(0xffcc0000, s.get(720, 104), "multiplier digit 7 is marked");
		move(50, 300);
		assertNotEquals(0xffcc0000, shot().get(720, 104));
		move(50, 560);
		s = shot();
		assertEquals(0xff000000, s.get(755, 165), "sum arrow");
		assertEquals(0xff000000, s.get(770, 310), "cross");
	}

	@Test
	void boothSignExtendsNegativeOperandsAndDropsTheCarry() {
		// −3 × −6 = 18, so the result keeps only the low 16 bits and any carry above them is
		// dropped.
		visualbooth.Booth b = new visualbooth().new Booth(bits("11111101"), bits("11111010"), 8);
		assertArrayEquals(new int[] { 0, 0, 0, 0, -1, 1, -1, 0 }, b.Array_booth);
		assertEquals("0000000000000000", str(b.Matrix[0]));
		assertEquals("0000000000000110", str(b.Matrix[1]));
		assertEquals("1111111111110100", str(b.Matrix[2]));
		assertEquals("0000000000011000", str(b.Matrix[3]));
		assertEquals("0000000000010010", str(b.result));
	}

	@Test
	void zeroMultiplicandNegatesToZero() {
		visualbooth.Booth b = new visualbooth().new Booth(bits("00000000"), bits("11111111"), 8);
		// Only the last digit is nonzero, since 0 − 1 = −1 there; the −1 row is the negated
		// multiplicand, which stays 0 for a zero multiplicand.
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 0, 0, -1 }, b.Array_booth);
		assertEquals("0000000000000000", str(b.Matrix[0]));
		assertEquals("0000000000000000", str(b.result));
	}

	@Test
	void mostNegativeOperandTimesItself() {
		visualbooth vb = new visualbooth();
		visualbooth.Booth b = vb.new Booth(bits("10000000"), bits("10000000"), 8);
		// −128 × −128 = 16384 = 0x4000, which still fits in 16 signed bits.
		assertEquals("0100000000000000", str(b.Matrix[7]));
		assertEquals("0100000000000000", str(b.result));
		visualbooth.Bitpair p = vb.new Bitpair(bits("10000000"), bits("10000000"), 8);
		// The pair at index 1 is y2 + y1 − 2·y0 = 0 + 0 − 2 = −2.
		assertArrayEquals(new int[] { 0, -2, 0, 0, 0, 0, 0, 0 }, p.Bit_Pair_Array);
		assertEquals("0100000000000000", str(p.Matrix[6]));
		assertEquals("0100000000000000", str(p.result));
	}

	@Test
	void bitpairTwoRowsOfANegativeMultiplicand() {
		visualbooth.Bitpair p = new visualbooth().new Bitpair(bits("11111101"), bits("00000110"), 8);
		assertEquals("0000000000000110", str(p.Matrix[0]));
		assertEquals("1111111111101000", str(p.Matrix[2]));
		// −3 × 6 = −18, which is 0xFFEE in 16 bits.
		assertEquals("1111111111101110", str(p.result));
	}
}
