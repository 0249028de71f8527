package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Output words of both circuits that follow by hand from their statements: each checked word's
 * last assignment reads only words that no earlier statement writes, so its value is a short
 * expression of the inputs set here.
 */
public class CircuitsTest {

    @Test
    public void sboxFoldsSlicesBitByBit() {
        CipherState state = new CipherState();
        // slice114 = (((slice2 | slice114) ^ slice94) | slice34) ^ slice152 = 1111,
        // slice96 = slice141 ^ (slice10 & (slice114 ^ slice96)) = 0011 ^ 0101 = 0110,
        // slice43 = slice96 ^ slice43 = 0110 ^ 1000 = 1110.
        state.slice2 = 0b0001;
        state.slice114 = 0b0010;
        state.slice94 = 0b0100;
        state.slice34 = 0b1000;
        state.slice10 = 0b0101;
        state.slice141 = 0b0011;
        state.slice43 = 0b1000;
        // slice1 = slice17 & ~slice1 = 0100; slice25 = slice33 & ~(slice1 & ~slice25) = 1011;
        // slice80 = slice103 ^ ((slice25 ^ slice80) | slice63) = 0011 ^ 1111 = 1100;
        // slice12 = slice80 ^ slice12 = 1100; slice146 = slice112 ^ (slice12 & slice146) = 1001.
        state.slice17 = 0b1100;
        state.slice1 = 0b1010;
        state.slice33 = 0b1111;
        state.slice63 = 0b0100;
        state.slice103 = 0b0011;
        state.slice146 = 0b1010;
        state.slice112 = 0b0001;
        new BitslicedSbox(state).process(null, null);
        assertEquals(0b1110, state.slice43);
        assertEquals(0b1001, state.slice146);
    }

    @Test
    public void roundFunctionFoldsWordsBitByBit() {
        CipherState state = new CipherState();
        // word145 = word24 ^ word145 = 1010 ^ 0110 = 1100.
        state.word24 = 0b1010;
        state.word145 = 0b0110;
        // word169 = (word0 & ~word129) ^ word169 = (0xF0 & ~0x30) ^ 0x01 = 0xC1.
        state.word0 = 0xF0;
        state.word129 = 0x30;
        state.word169 = 0x01;
        // word83 = word140 ^ (word164 & ~(word81 ^ word83)) = 0011 ^ (1111 & 1001) = 1010, and
        // word31 = word83 ^ word31 = 1010.
        state.word81 = 0b1100;
        state.word83 = 0b1010;
        state.word164 = 0b1111;
        state.word140 = 0b0011;
        new KeccakRoundFunction(state).process(null, null);
        assertEquals(0b1100, state.word145);
        assertEquals(0xC1, state.word169);
        assertEquals(0b1010, state.word31);
    }
}
