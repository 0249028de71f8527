/*
 * Evaluates one large, fixed Boolean circuit in place over the numbered word fields of a
 * CipherState, which it shares by reference with whoever built the transform. The constructor only
 * stores that state, and each call to process runs the same straight-line list of assignments,
 * with no loop or branch. Intermediate results are written back into state fields rather than
 * locals, and later steps read them, so the order of the statements is part of the result. Because
 * only bitwise AND, OR, XOR and NOT are used, each bit position is computed on its own, with no
 * carries or shifts between bit positions.
 */
package unnamed;

/*
 * Applies one fixed sequence of AND, OR, XOR and NOT steps to the words of the
 * shared cipher state. The byte array arguments are not read or written.
 */
final class KeccakRoundFunction
    implements Transform
{
    /**
     * Held by reference, not copied, so every call to process reads and writes the caller's
     * CipherState fields directly.
     */
    private final CipherState state;

    /**
     * Keeps the given reference without checking it. A null argument is accepted here; it only
     * fails, with a NullPointerException, on the first field access inside process.
     */
    KeccakRoundFunction(CipherState cipherState)
    {
        state = cipherState;
    }

    /**
     * Mutates the shared state field by field and uses no synchronization. Two overlapping calls
     * on the same CipherState would therefore interleave their reads and writes. Each step's
     * operands are whatever the earlier steps of this same call left in those fields.
     */
    @Override
    public final void process(final byte[] input, final byte[] output)
    {
        // These three steps compute word140 ^ (word164 & ~(word81 ^ word83)). In a bit where
        // word81 and word83 differ, the XOR gives 1, the NOT gives 0 and the AND gives 0, so
        // word83 takes word140's bit. Where they match, the result is word140 XOR word164.
        state.word83 = state.word81 ^ state.word83;
        state.word83 = state.word164 & ~state.word83;
        state.word83 = state.word140 ^ state.word83;
        // word31 absorbs the three-step value by XOR. word83 is reassigned on the very next step,
        // so from here on that value survives only inside the updated word31, which drives the
        // block that follows.
        state.word31 = state.word83 ^ state.word31;
        // This OR of word15 and word31 stays in word83 untouched until word178 is XORed into it in
        // the word23 block. It therefore carries across most of the method.
        state.word83 = state.word15 | state.word31;
        // From here the code builds many combinations of word31, word39 and word63 that are later
        // picked out with word55. word140, word81 and word155 are each written more than once in
        // this run, so check which assignment is live at each read.
        state.word140 = state.word63 | state.word31;
        state.word81 = state.word31 & state.word63;
        state.word18 = state.word39 & state.word81;
        state.word155 = state.word63 ^ state.word31;
        state.word153 = state.word39 & ~state.word155;
        state.word153 = state.word140 ^ state.word153;
        state.word48 = state.word39 & state.word155;
        state.word48 = state.word155 ^ state.word48;
        state.word160 = state.word39 & ~state.word155;
        state.word95 = state.word155 ^ state.word39;
        state.word58 = state.word39 & ~state.word31;
        state.word178 = state.word39 & state.word31;
        state.word178 = state.word140 ^ state.word178;
        // word140 is replaced by (word39 & word31) ^ word81, with word81 still holding word31 &
        // word63. The earlier OR value was consumed by the two reads just above. Example: word31 =
        // word63 = word39 = 1 gives word81 = 1 and word39 & word31 = 1, so word140 becomes 0.
        state.word140 = state.word39 & state.word31;
        state.word140 = state.word81 ^ state.word140;
        // word81 is redefined only after the preceding step used its old value. Moving this
        // assignment earlier would change word140.
        state.word81 = state.word31 & state.word15;
        // Words 179 to 188 are first written in this run without their previous contents being
        // read. Their values on entry therefore have no effect on this call, and they are
        // reassigned several times below as scratch words.
        state.word179 = state.word63 & ~state.word31;
        state.word180 = state.word39 & ~state.word179;
        state.word181 = state.word179 | state.word31;
        state.word182 = state.word39 & state.word181;
        state.word182 = state.word179 ^ state.word182;
        state.word147 = state.word181 ^ state.word147;
        state.word181 = state.word39 & state.word181;
        state.word181 = state.word155 ^ state.word181;
        // The word63 & ~word31 value held in word179 has already fed word180 and word181 above.
        // Only now is it replaced, by word39 masked with it.
        state.word179 = state.word39 & ~state.word179;
        state.word155 = state.word39 & state.word31;
        state.word155 = state.word63 ^ state.word155;
        state.word183 = state.word39 & ~state.word31;
        // word184 holds the bits set in word31 but not in word63. The next step, word31 &
        // ~word184, then equals word31 & word63 bit for bit. For example, word31 = 1 and word63 =
        // 0 gives word184 = 1 and word185 = 0.
        state.word184 = state.word31 & ~state.word63;
        state.word185 = state.word31 & ~state.word184;
        state.word180 = state.word185 ^ state.word180;
        // word85's entry value is folded in here. It is then masked by word47 and XORed with
        // word179 before the word55 block reads it, so the entry value reaches the result.
        state.word85 = state.word185 ^ state.word85;
        state.word185 = state.word39 & ~state.word184;
        state.word185 = state.word184 ^ state.word185;
        state.word183 = state.word184 ^ state.word183;
        state.word186 = state.word39 & ~state.word184;
        state.word186 = state.word31 ^ state.word186;
        state.word187 = state.word184 ^ state.word39;
        // A second chain starts from word145 XOR word24. It feeds word107, word37, word120,
        // word25, word103 and word89, each updated by XOR with its own previous contents, so the
        // entry values of those words matter.
        state.word145 = state.word24 ^ state.word145;
        // The four word188 steps compute word170 ^ (word40 & ~(word62 ^ (word145 & word149))).
        // Wherever word40 is 0, the result is simply word170.
        state.word188 = state.word145 & state.word149;
        state.word188 = state.word62 ^ state.word188;
        state.word188 = state.word40 & ~state.word188;
        state.word188 = state.word170 ^ state.word188;
        state.word107 = state.word188 ^ state.word107;
        state.word37 = state.word107 ^ state.word37;
        state.word120 = state.word145 ^ state.word120;
        state.word120 = state.word40 & ~state.word120;
        state.word120 = state.word77 ^ state.word120;
        // Clearing with ~word32 zeroes every bit of word120 where word32 is set before word103 is
        // mixed in. If word32 were all ones, word120 would reduce to word103.
        state.word120 = state.word120 & ~state.word32;
        state.word25 = state.word145 ^ state.word25;
        state.word103 = state.word25 ^ state.word103;
        state.word120 = state.word103 ^ state.word120;
        state.word89 = state.word120 ^ state.word89;
        // word0 keeps only the bits that are clear in word129; for example 1100 and 1010 in binary
        // give 0100. This masked word0 is what word169, word19 and word71 later read. word0 itself
        // is overwritten in the word122 block.
        state.word0 = state.word0 & ~state.word129;
        state.word169 = state.word0 ^ state.word169;
        state.word109 = state.word169 ^ state.word109;
        state.word109 = state.word75 & ~state.word109;
        state.word109 = state.word16 ^ state.word109;
        // This is word42's first update. It becomes the selector for the long run of terms that
        // follow, each combining word42 with another word. word42 is updated a second time near
        // the end, through the word74 chain, before the closing word26 block uses it.
        state.word42 = state.word109 ^ state.word42;
        state.word109 = state.word152 ^ state.word42;
        // This reads word80's own entry value, masked by the new word42. The result is used only
        // once, inside the word144 chain below.
        state.word80 = state.word42 & ~state.word80;
        state.word141 = state.word42 & state.word141;
        state.word141 = state.word151 ^ state.word141;
        state.word141 = state.word26 & ~state.word141;
        state.word151 = state.word42 & ~state.word34;
        state.word151 = state.word13 ^ state.word151;
        state.word151 = state.word26 & state.word151;
        state.word13 = state.word42 & state.word50;
        state.word13 = state.word59 ^ state.word13;
        // The word144 chain computes word124 | (word80 ^ (word26 & word42 & word144)), starting
        // from word144's entry value. word124 here is still its entry value, because word124 is
        // updated later in the method.
        state.word144 = state.word42 & state.word144;
        state.word144 = state.word26 & state.word144;
        state.word144 = state.word80 ^ state.word144;
        state.word144 = state.word124 | state.word144;
        state.word78 = state.word42 & state.word78;
        state.word78 = state.word138 ^ state.word78;
        state.word27 = state.word42 & state.word27;
        state.word27 = state.word26 & ~state.word27;
        state.word165 = state.word42 & ~state.word165;
        state.word165 = state.word152 ^ state.word165;
        state.word165 = state.word26 & ~state.word165;
        state.word165 = state.word78 ^ state.word165;
        // ORing with word124 forces every bit set in word124 to one in word165 before word141 is
        // XORed in.
        state.word165 = state.word124 | state.word165;
        state.word52 = state.word42 & ~state.word52;
        state.word52 = state.word137 ^ state.word52;
        state.word141 = state.word52 ^ state.word141;
        state.word165 = state.word141 ^ state.word165;
        // word7 and word37 now become a pair from which the next steps take the two-input
        // combinations used later: AND-NOT in both directions, OR and AND. word81 is masked by the
        // new word7 at this point.
        state.word7 = state.word165 ^ state.word7;
        state.word81 = state.word7 & ~state.word81;
        state.word165 = state.word7 & ~state.word37;
        state.word141 = state.word37 | state.word7;
        // (word37 | word7) & ~word37 equals word7 & ~word37, so word52 receives the same value as
        // word165 two steps earlier. Example: word37 = 0 and word7 = 1 give 1 in both.
        state.word52 = state.word141 & ~state.word37;
        state.word137 = state.word7 & state.word37;
        state.word78 = state.word37 & ~state.word7;
        state.word79 = state.word42 & state.word79;
        state.word79 = state.word106 ^ state.word79;
        state.word151 = state.word79 ^ state.word151;
        state.word151 = state.word124 | state.word151;
        state.word110 = state.word42 & ~state.word110;
        state.word110 = state.word116 ^ state.word110;
        state.word110 = state.word26 & state.word110;
        state.word110 = state.word13 ^ state.word110;
        state.word151 = state.word110 ^ state.word151;
        state.word47 = state.word151 ^ state.word47;
        // word85 keeps the bits of word47 that are clear in word85's folded value. This is the
        // second of the three updates word85 receives before it is read.
        state.word85 = state.word47 & ~state.word85;
        state.word166 = state.word42 & state.word166;
        state.word166 = state.word35 ^ state.word166;
        state.word166 = state.word26 & state.word166;
        state.word166 = state.word109 ^ state.word166;
        state.word142 = state.word42 & ~state.word142;
        state.word142 = state.word118 ^ state.word142;
        state.word73 = state.word42 & ~state.word73;
        state.word73 = state.word69 ^ state.word73;
        state.word73 = state.word26 & ~state.word73;
        state.word73 = state.word142 ^ state.word73;
        // Unlike the OR with word124 used for word165 and word144, this AND-NOT clears word73's
        // bits wherever word124 is set.
        state.word73 = state.word73 & ~state.word124;
        state.word73 = state.word166 ^ state.word73;
        state.word161 = state.word73 ^ state.word161;
        // word73 holds word161 | word134 from here until word147 is XORed into it in the word117
        // block, which then builds on this value.
        state.word73 = state.word161 | state.word134;
        state.word3 = state.word3 & ~state.word42;
        state.word3 = state.word138 ^ state.word3;
        state.word27 = state.word3 ^ state.word27;
        state.word144 = state.word27 ^ state.word144;
        state.word21 = state.word144 ^ state.word21;
        // word19's entry value is masked with the already masked word0, not with word0's entry
        // value. The rest of the chain then leads into word128 and word38.
        state.word19 = state.word19 & ~state.word0;
        state.word19 = state.word117 & ~state.word19;
        state.word19 = state.word131 ^ state.word19;
        state.word128 = state.word19 ^ state.word128;
        // word38 is updated here and then selects almost every term of the next block, each being
        // word38 combined with another word by AND, AND-NOT or OR.
        state.word38 = state.word128 ^ state.word38;
        // word128 serves as a temporary. word19 must take word128 & ~word54 before word128 is ORed
        // with word54 on the next step; swapping the two would change word19.
        state.word128 = state.word38 & ~state.word66;
        state.word128 = state.word43 ^ state.word128;
        state.word19 = state.word128 & ~state.word54;
        state.word128 = state.word54 | state.word128;
        state.word131 = state.word157 ^ state.word38;
        state.word144 = state.word131 & ~state.word54;
        state.word111 = state.word131 ^ state.word111;
        state.word27 = state.word125 ^ state.word38;
        state.word27 = state.word27 & ~state.word54;
        state.word3 = state.word38 & state.word164;
        state.word3 = state.word43 ^ state.word3;
        // This OR reads word88's own entry value. The same self-dependent pattern is used for
        // word90, word150 and word57 below, so all four entry values reach the result.
        state.word88 = state.word88 | state.word38;
        state.word88 = state.word17 ^ state.word88;
        state.word143 = state.word38 | state.word143;
        state.word143 = state.word104 ^ state.word143;
        state.word143 = state.word132 | state.word143;
        state.word104 = state.word57 ^ state.word38;
        state.word100 = state.word104 ^ state.word100;
        state.word104 = state.word38 & ~state.word164;
        state.word104 = state.word157 ^ state.word104;
        state.word90 = state.word90 | state.word38;
        state.word90 = state.word96 ^ state.word90;
        state.word17 = state.word68 | state.word38;
        state.word17 = state.word132 | state.word17;
        state.word138 = state.word38 & state.word43;
        state.word166 = state.word138 & ~state.word54;
        state.word142 = state.word38 & state.word30;
        state.word142 = state.word30 ^ state.word142;
        state.word144 = state.word142 ^ state.word144;
        state.word142 = state.word38 & ~state.word91;
        state.word142 = state.word43 ^ state.word142;
        state.word19 = state.word142 ^ state.word19;
        state.word19 = state.word76 | state.word19;
        state.word146 = state.word38 & state.word146;
        state.word146 = state.word126 ^ state.word146;
        state.word142 = state.word133 & ~state.word38;
        state.word142 = state.word92 ^ state.word142;
        state.word142 = state.word142 & ~state.word132;
        state.word142 = state.word113 ^ state.word142;
        state.word142 = state.word56 & ~state.word142;
        state.word142 = state.word100 ^ state.word142;
        state.word112 = state.word142 ^ state.word112;
        // word142 is reassigned even though its previous value has just been folded into word112;
        // that earlier value is not read again.
        state.word142 = state.word38 & state.word30;
        state.word142 = state.word142 & ~state.word54;
        state.word100 = state.word38 & ~state.word30;
        state.word100 = state.word43 ^ state.word100;
        state.word100 = state.word100 & ~state.word54;
        state.word100 = state.word104 ^ state.word100;
        state.word100 = state.word100 & ~state.word76;
        state.word100 = state.word3 ^ state.word100;
        state.word100 = state.word46 | state.word100;
        state.word3 = state.word38 & state.word126;
        state.word17 = state.word3 ^ state.word17;
        state.word17 = state.word56 & state.word17;
        state.word3 = state.word38 & ~state.word164;
        state.word3 = state.word139 ^ state.word3;
        state.word104 = state.word54 | state.word3;
        state.word142 = state.word3 ^ state.word142;
        // word150's chain computes word88 ^ ((word87 ^ (word150 | word38)) & ~word132). Here
        // word88 is the version ORed with word38, not its entry value, because word88 is only
        // overwritten after this chain.
        state.word150 = state.word150 | state.word38;
        state.word150 = state.word87 ^ state.word150;
        state.word150 = state.word150 & ~state.word132;
        state.word150 = state.word88 ^ state.word150;
        state.word88 = state.word38 & state.word164;
        state.word88 = state.word139 ^ state.word88;
        state.word27 = state.word88 ^ state.word27;
        state.word27 = state.word76 | state.word27;
        state.word27 = state.word144 ^ state.word27;
        state.word27 = state.word27 | state.word46;
        state.word144 = state.word38 & state.word157;
        state.word144 = state.word139 ^ state.word144;
        state.word65 = state.word38 & state.word65;
        state.word65 = state.word70 ^ state.word65;
        state.word143 = state.word65 ^ state.word143;
        state.word65 = state.word38 & ~state.word139;
        state.word65 = state.word157 ^ state.word65;
        state.word148 = state.word65 ^ state.word148;
        state.word166 = state.word65 ^ state.word166;
        state.word166 = state.word166 & ~state.word76;
        state.word57 = state.word57 | state.word38;
        state.word57 = state.word70 ^ state.word57;
        state.word57 = state.word132 | state.word57;
        state.word57 = state.word90 ^ state.word57;
        state.word57 = state.word56 & state.word57;
        state.word57 = state.word143 ^ state.word57;
        state.word51 = state.word57 ^ state.word51;
        state.word57 = state.word38 & state.word30;
        state.word57 = state.word91 ^ state.word57;
        // word57 is first used to build word91 and only then extended by the OR with word54. Keep
        // this order, because both chains read the same intermediate word57.
        state.word91 = state.word54 & ~state.word57;
        state.word91 = state.word65 ^ state.word91;
        state.word91 = state.word91 & ~state.word76;
        state.word91 = state.word142 ^ state.word91;
        state.word91 = state.word46 | state.word91;
        state.word57 = state.word54 | state.word57;
        state.word57 = state.word138 ^ state.word57;
        state.word57 = state.word76 | state.word57;
        state.word57 = state.word148 ^ state.word57;
        state.word57 = state.word57 & ~state.word46;
        state.word148 = state.word38 & ~state.word66;
        state.word148 = state.word54 | state.word148;
        state.word148 = state.word144 ^ state.word148;
        state.word19 = state.word148 ^ state.word19;
        state.word100 = state.word19 ^ state.word100;
        // word9 absorbs this block's result. The following steps derive word100, word148, word138,
        // word142 and word144 from word9 and word134. word148 and word138 both receive word134 &
        // ~word9.
        state.word9 = state.word100 ^ state.word9;
        state.word100 = state.word9 ^ state.word134;
        state.word19 = state.word100 & ~state.word63;
        state.word148 = state.word134 & ~state.word9;
        state.word144 = state.word148 & state.word63;
        state.word138 = state.word134 & ~state.word9;
        // The two word142 steps give word9 ^ (word134 & word9), which equals word9 & ~word134.
        // Example: word9 = 1 and word134 = 1 give 0.
        state.word142 = state.word134 & state.word9;
        state.word142 = state.word9 ^ state.word142;
        state.word19 = state.word142 ^ state.word19;
        state.word19 = state.word89 & ~state.word19;
        state.word133 = state.word38 & ~state.word133;
        state.word133 = state.word126 ^ state.word133;
        state.word133 = state.word132 | state.word133;
        state.word133 = state.word146 ^ state.word133;
        state.word133 = state.word56 & ~state.word133;
        state.word133 = state.word150 ^ state.word133;
        // word55 is updated here and then selects among the word31, word39 and word63 combinations
        // prepared at the start of the method, by AND, AND-NOT or OR in the steps below.
        state.word55 = state.word133 ^ state.word55;
        state.word140 = state.word140 & state.word55;
        state.word140 = state.word153 ^ state.word140;
        state.word140 = state.word47 & ~state.word140;
        state.word179 = state.word55 | state.word179;
        state.word179 = state.word153 ^ state.word179;
        state.word85 = state.word179 ^ state.word85;
        state.word58 = state.word58 & ~state.word55;
        state.word58 = state.word147 ^ state.word58;
        state.word58 = state.word47 & state.word58;
        state.word179 = state.word180 & state.word55;
        state.word179 = state.word160 ^ state.word179;
        state.word140 = state.word179 ^ state.word140;
        state.word140 = state.word89 & ~state.word140;
        state.word140 = state.word85 ^ state.word140;
        // word86 absorbs this chain by XOR. The updated word86 is the mask for the word24 block
        // much later.
        state.word86 = state.word140 ^ state.word86;
        state.word140 = state.word55 & state.word147;
        state.word140 = state.word63 ^ state.word140;
        state.word187 = state.word55 & ~state.word187;
        state.word187 = state.word8 ^ state.word187;
        state.word187 = state.word47 & ~state.word187;
        state.word184 = state.word184 & state.word55;
        state.word184 = state.word182 ^ state.word184;
        state.word184 = state.word47 & ~state.word184;
        state.word184 = state.word140 ^ state.word184;
        state.word140 = state.word183 & state.word55;
        state.word140 = state.word185 ^ state.word140;
        state.word140 = state.word47 & state.word140;
        state.word185 = state.word55 | state.word63;
        state.word185 = state.word95 ^ state.word185;
        state.word182 = state.word55 & ~state.word95;
        state.word182 = state.word155 ^ state.word182;
        state.word182 = state.word47 & state.word182;
        state.word182 = state.word185 ^ state.word182;
        state.word186 = state.word186 & ~state.word55;
        state.word186 = state.word147 ^ state.word186;
        state.word180 = state.word55 & ~state.word180;
        state.word180 = state.word63 ^ state.word180;
        state.word187 = state.word180 ^ state.word187;
        state.word187 = state.word89 & ~state.word187;
        state.word187 = state.word182 ^ state.word187;
        // word187's final value is XORed with word56 while word56 still holds its entry value,
        // because word56 is only rewritten in the word117 block. word187 is then read with word22
        // and word14.
        state.word187 = state.word187 ^ state.word56;
        state.word178 = state.word55 & ~state.word178;
        state.word178 = state.word95 ^ state.word178;
        state.word58 = state.word178 ^ state.word58;
        state.word18 = state.word18 & state.word55;
        state.word18 = state.word48 ^ state.word18;
        state.word140 = state.word18 ^ state.word140;
        state.word140 = state.word89 & ~state.word140;
        state.word140 = state.word184 ^ state.word140;
        // word10 is only XORed here, so it ends as its entry value XOR the word140 chain.
        state.word10 = state.word140 ^ state.word10;
        state.word183 = state.word183 & state.word55;
        state.word183 = state.word181 ^ state.word183;
        state.word183 = state.word47 & ~state.word183;
        state.word183 = state.word186 ^ state.word183;
        state.word183 = state.word89 & state.word183;
        state.word183 = state.word58 ^ state.word183;
        // word124 changes here. The earlier masks with word124 used its entry value, while the
        // masks in the final word26 block and the word74 step use this new value.
        state.word124 = state.word183 ^ state.word124;
        state.word96 = state.word38 & ~state.word96;
        state.word96 = state.word68 ^ state.word96;
        state.word96 = state.word96 & ~state.word132;
        state.word68 = state.word38 & ~state.word30;
        state.word68 = state.word139 ^ state.word68;
        state.word68 = state.word68 & state.word54;
        state.word68 = state.word131 ^ state.word68;
        state.word131 = state.word38 & ~state.word164;
        state.word131 = state.word125 ^ state.word131;
        state.word104 = state.word131 ^ state.word104;
        state.word166 = state.word104 ^ state.word166;
        state.word57 = state.word166 ^ state.word57;
        // word129 is updated here. The earlier masking of word0 used word129's entry value,
        // whereas the later word117 block reads this new value.
        state.word129 = state.word57 ^ state.word129;
        state.word125 = state.word38 & state.word125;
        state.word125 = state.word30 ^ state.word125;
        state.word125 = state.word54 | state.word125;
        state.word125 = state.word3 ^ state.word125;
        state.word125 = state.word125 & ~state.word76;
        state.word125 = state.word68 ^ state.word125;
        state.word91 = state.word125 ^ state.word91;
        // word121 absorbs the word91 chain. The values then written to word91 and word125 are not
        // read again in this method and are left in the state.
        state.word121 = state.word91 ^ state.word121;
        state.word91 = state.word121 | state.word33;
        state.word125 = state.word154 & ~state.word121;
        state.word66 = state.word38 & ~state.word66;
        state.word66 = state.word127 ^ state.word66;
        state.word128 = state.word66 ^ state.word128;
        state.word128 = state.word76 | state.word128;
        state.word128 = state.word111 ^ state.word128;
        state.word27 = state.word128 ^ state.word27;
        // word61 is updated and becomes the selector for the next run of terms. These combine
        // word61 with word7, word37, word31, word15, word78, word137, word165 and word52.
        state.word61 = state.word27 ^ state.word61;
        state.word27 = state.word61 & ~state.word7;
        state.word128 = state.word61 & state.word7;
        state.word128 = state.word37 ^ state.word128;
        state.word111 = state.word61 & state.word137;
        state.word66 = state.word61 & state.word7;
        state.word66 = state.word141 ^ state.word66;
        // word127 receives word31 & ~word61. The steps that build word181, word31 & ~(word61 &
        // word31), arrive at the same value.
        state.word127 = state.word31 & ~state.word61;
        state.word68 = state.word61 & ~state.word15;
        state.word3 = state.word61 & state.word78;
        state.word3 = state.word137 ^ state.word3;
        state.word57 = state.word61 & ~state.word7;
        state.word57 = state.word137 ^ state.word57;
        state.word166 = state.word61 & ~state.word37;
        state.word166 = state.word141 ^ state.word166;
        state.word104 = state.word52 ^ state.word61;
        state.word131 = state.word61 | state.word31;
        // (word61 | word31) & ~word31 reduces to word61 & ~word31. Example: word61 = 1 and word31
        // = 0 give 1, while word31 = 1 always gives 0.
        state.word139 = state.word131 & ~state.word31;
        state.word183 = state.word15 | state.word131;
        state.word58 = state.word131 & ~state.word15;
        state.word186 = state.word61 & state.word31;
        state.word181 = state.word31 & ~state.word186;
        state.word140 = state.word181 & ~state.word15;
        state.word184 = state.word15 | state.word181;
        state.word18 = state.word141 ^ state.word61;
        state.word48 = state.word61 & state.word7;
        state.word178 = state.word61 ^ state.word31;
        state.word95 = state.word61 & ~state.word137;
        state.word95 = state.word7 ^ state.word95;
        state.word52 = state.word61 & ~state.word52;
        state.word52 = state.word37 ^ state.word52;
        state.word182 = state.word61 & state.word78;
        state.word182 = state.word7 ^ state.word182;
        state.word180 = state.word61 & ~state.word31;
        state.word180 = state.word180 & ~state.word15;
        state.word147 = state.word61 & state.word165;
        state.word147 = state.word137 ^ state.word147;
        state.word185 = state.word61 & state.word7;
        state.word185 = state.word137 ^ state.word185;
        // word137's previous value, word7 & word37, has already fed the terms above. From here
        // word137 holds word113 ^ (word38 & ~word30) and feeds word96.
        state.word137 = state.word38 & ~state.word30;
        state.word137 = state.word113 ^ state.word137;
        state.word96 = state.word137 ^ state.word96;
        state.word17 = state.word96 ^ state.word17;
        // word29 is updated and then selects the next group of terms. Most of them are also masked
        // by word53 or word45 before being folded into word2, word159, word4 and word22.
        state.word29 = state.word17 ^ state.word29;
        state.word17 = state.word29 & ~state.word7;
        state.word17 = state.word128 ^ state.word17;
        state.word182 = state.word182 & ~state.word29;
        state.word182 = state.word18 ^ state.word182;
        state.word18 = state.word111 & ~state.word29;
        state.word18 = state.word37 ^ state.word18;
        state.word18 = state.word18 & ~state.word53;
        state.word147 = state.word147 & ~state.word29;
        state.word147 = state.word48 ^ state.word147;
        state.word141 = state.word141 | state.word29;
        state.word141 = state.word66 ^ state.word141;
        state.word141 = state.word141 & ~state.word53;
        state.word66 = state.word185 & ~state.word29;
        state.word66 = state.word78 ^ state.word66;
        state.word66 = state.word66 & ~state.word53;
        state.word78 = state.word165 & ~state.word29;
        state.word78 = state.word185 ^ state.word78;
        state.word78 = state.word78 & ~state.word53;
        state.word78 = state.word147 ^ state.word78;
        state.word78 = state.word45 & ~state.word78;
        state.word147 = state.word29 & ~state.word7;
        state.word147 = state.word165 ^ state.word147;
        state.word165 = state.word3 & ~state.word29;
        state.word165 = state.word52 ^ state.word165;
        state.word66 = state.word165 ^ state.word66;
        state.word66 = state.word45 & ~state.word66;
        state.word165 = state.word21 & ~state.word29;
        state.word52 = state.word29 | state.word104;
        state.word52 = state.word52 & ~state.word53;
        state.word166 = state.word166 | state.word29;
        state.word166 = state.word57 ^ state.word166;
        state.word166 = state.word53 | state.word166;
        state.word166 = state.word17 ^ state.word166;
        state.word78 = state.word166 ^ state.word78;
        state.word2 = state.word78 ^ state.word2;
        state.word78 = state.word29 & state.word27;
        state.word78 = state.word78 & ~state.word53;
        state.word78 = state.word147 ^ state.word78;
        state.word78 = state.word45 & ~state.word78;
        state.word147 = state.word95 & ~state.word29;
        state.word147 = state.word128 ^ state.word147;
        state.word52 = state.word147 ^ state.word52;
        state.word66 = state.word52 ^ state.word66;
        state.word159 = state.word66 ^ state.word159;
        state.word111 = state.word29 & ~state.word111;
        state.word111 = state.word95 ^ state.word111;
        state.word18 = state.word111 ^ state.word18;
        state.word104 = state.word29 & ~state.word104;
        state.word104 = state.word128 ^ state.word104;
        state.word141 = state.word104 ^ state.word141;
        state.word141 = state.word45 & ~state.word141;
        state.word141 = state.word18 ^ state.word141;
        state.word4 = state.word141 ^ state.word4;
        state.word27 = state.word29 & state.word27;
        state.word27 = state.word3 ^ state.word27;
        state.word27 = state.word53 | state.word27;
        state.word27 = state.word182 ^ state.word27;
        state.word78 = state.word27 ^ state.word78;
        state.word22 = state.word78 ^ state.word22;
        // These steps derive the two-input combinations of word187 and word22. word3, being
        // (word187 & ~word22) | word22, equals word78 = word187 | word22. word18, being word22 &
        // ~(word22 & ~word187), equals word104 = word22 & word187.
        state.word78 = state.word187 | state.word22;
        state.word27 = state.word187 ^ state.word22;
        state.word182 = state.word187 & ~state.word22;
        state.word3 = state.word182 | state.word22;
        state.word141 = state.word22 & ~state.word187;
        state.word18 = state.word22 & ~state.word141;
        state.word104 = state.word22 & state.word187;
        // A new block starts from word0 XOR word71. It yields word44, which is then combined with
        // word132, word122, word56, word36 and word108.
        state.word71 = state.word0 ^ state.word71;
        state.word114 = state.word71 ^ state.word114;
        state.word114 = state.word117 & ~state.word114;
        state.word114 = state.word94 ^ state.word114;
        state.word102 = state.word114 ^ state.word102;
        state.word44 = state.word102 ^ state.word44;
        state.word102 = state.word44 & ~state.word132;
        // word114 and word102 both receive word102 & ~word122, where word102 holds word44 &
        // ~word132. The two copies are then changed in different ways.
        state.word114 = state.word102 & ~state.word122;
        state.word102 = state.word102 & ~state.word122;
        state.word94 = state.word132 | state.word44;
        state.word71 = state.word122 | state.word94;
        state.word71 = state.word94 ^ state.word71;
        state.word82 = state.word71 ^ state.word82;
        state.word82 = state.word36 | state.word82;
        state.word71 = state.word94 & ~state.word132;
        state.word71 = state.word122 | state.word71;
        state.word102 = state.word94 ^ state.word102;
        state.word102 = state.word56 & ~state.word102;
        state.word102 = state.word132 ^ state.word102;
        state.word162 = state.word102 ^ state.word162;
        state.word162 = state.word108 | state.word162;
        state.word102 = state.word132 & ~state.word44;
        state.word99 = state.word102 ^ state.word99;
        state.word99 = state.word56 & state.word99;
        state.word82 = state.word99 ^ state.word82;
        state.word82 = state.word82 & ~state.word108;
        state.word99 = state.word102 & ~state.word122;
        state.word99 = state.word99 & ~state.word56;
        state.word99 = state.word36 | state.word99;
        state.word102 = state.word102 & ~state.word122;
        state.word102 = state.word94 ^ state.word102;
        state.word101 = state.word102 ^ state.word101;
        state.word101 = state.word36 | state.word101;
        // word102 is reassigned to word44 ^ word132. It then feeds word0's new value and word114,
        // and later word122 as well.
        state.word102 = state.word44 ^ state.word132;
        state.word0 = state.word122 | state.word102;
        state.word0 = state.word94 ^ state.word0;
        state.word128 = state.word56 & ~state.word0;
        state.word114 = state.word102 ^ state.word114;
        state.word114 = state.word56 | state.word114;
        state.word111 = state.word44 & state.word132;
        state.word72 = state.word111 ^ state.word72;
        state.word72 = state.word36 | state.word72;
        state.word95 = state.word111 & ~state.word122;
        state.word95 = state.word94 ^ state.word95;
        state.word95 = state.word36 | state.word95;
        state.word66 = state.word122 | state.word111;
        state.word66 = state.word111 ^ state.word66;
        state.word163 = state.word66 ^ state.word163;
        state.word163 = state.word36 | state.word163;
        state.word66 = state.word111 & state.word56;
        state.word52 = state.word122 | state.word111;
        state.word52 = state.word102 ^ state.word52;
        state.word66 = state.word52 ^ state.word66;
        state.word99 = state.word66 ^ state.word99;
        state.word66 = state.word132 & ~state.word111;
        state.word52 = state.word122 | state.word66;
        state.word52 = state.word56 & ~state.word52;
        state.word147 = state.word122 | state.word66;
        state.word147 = state.word94 ^ state.word147;
        state.word52 = state.word147 ^ state.word52;
        state.word95 = state.word52 ^ state.word95;
        state.word95 = state.word95 & ~state.word108;
        state.word71 = state.word66 ^ state.word71;
        state.word156 = state.word71 ^ state.word156;
        state.word72 = state.word156 ^ state.word72;
        state.word162 = state.word72 ^ state.word162;
        // word23 is updated and becomes the selector for the following terms, built with word61,
        // word131, word186, word178, word15, word7 and word39.
        state.word23 = state.word162 ^ state.word23;
        state.word162 = state.word139 ^ state.word23;
        state.word72 = state.word15 | state.word162;
        state.word156 = state.word162 & state.word15;
        state.word156 = state.word162 ^ state.word156;
        state.word156 = state.word7 & ~state.word156;
        state.word162 = state.word23 & ~state.word186;
        state.word162 = state.word131 ^ state.word162;
        state.word68 = state.word162 ^ state.word68;
        state.word68 = state.word7 & ~state.word68;
        state.word66 = state.word23 & state.word178;
        state.word66 = state.word131 ^ state.word66;
        state.word66 = state.word15 | state.word66;
        state.word52 = state.word23 & ~state.word131;
        state.word52 = state.word127 ^ state.word52;
        state.word72 = state.word52 ^ state.word72;
        state.word72 = state.word7 & ~state.word72;
        state.word52 = state.word23 & state.word61;
        state.word66 = state.word52 ^ state.word66;
        state.word72 = state.word66 ^ state.word72;
        state.word72 = state.word39 & state.word72;
        state.word66 = state.word23 & ~state.word186;
        state.word66 = state.word127 ^ state.word66;
        state.word180 = state.word66 ^ state.word180;
        state.word68 = state.word180 ^ state.word68;
        state.word68 = state.word39 & state.word68;
        state.word180 = state.word23 & state.word61;
        state.word180 = state.word31 ^ state.word180;
        state.word140 = state.word180 ^ state.word140;
        state.word140 = state.word7 & state.word140;
        state.word180 = state.word23 & ~state.word131;
        state.word180 = state.word139 ^ state.word180;
        state.word140 = state.word180 ^ state.word140;
        state.word140 = state.word39 & ~state.word140;
        state.word178 = state.word23 & ~state.word178;
        state.word178 = state.word186 ^ state.word178;
        state.word58 = state.word178 ^ state.word58;
        state.word178 = state.word23 & state.word131;
        state.word178 = state.word181 ^ state.word178;
        state.word184 = state.word178 ^ state.word184;
        state.word184 = state.word7 & state.word184;
        state.word83 = state.word178 ^ state.word83;
        state.word81 = state.word83 ^ state.word81;
        state.word140 = state.word81 ^ state.word140;
        // word122 is still its entry value here, because its only assignment comes later in the
        // word93 part. The XOR therefore folds that entry value into word140.
        state.word140 = state.word140 ^ state.word122;
        state.word81 = state.word23 & state.word61;
        state.word81 = state.word61 ^ state.word81;
        state.word81 = state.word81 & state.word15;
        state.word81 = state.word7 & ~state.word81;
        state.word81 = state.word58 ^ state.word81;
        state.word58 = state.word23 & ~state.word131;
        state.word58 = state.word131 ^ state.word58;
        state.word183 = state.word58 ^ state.word183;
        state.word183 = state.word7 & state.word183;
        state.word183 = state.word39 & ~state.word183;
        state.word183 = state.word81 ^ state.word183;
        state.word32 = state.word183 ^ state.word32;
        // word183, word81 and word58 all receive word32 & ~word159 and are then altered
        // differently. The word131 value two steps later, (word159 | word32) ^ word32, reduces to
        // word159 & ~word32.
        state.word183 = state.word32 & ~state.word159;
        state.word81 = state.word32 & ~state.word159;
        state.word58 = state.word32 & ~state.word159;
        state.word131 = state.word159 | state.word32;
        state.word131 = state.word32 ^ state.word131;
        state.word83 = state.word159 | state.word32;
        state.word178 = state.word23 & ~state.word61;
        state.word178 = state.word139 ^ state.word178;
        state.word139 = state.word178 ^ state.word15;
        state.word184 = state.word139 ^ state.word184;
        state.word68 = state.word184 ^ state.word68;
        // word50 is updated and paired with word4. word186 = word4 & ~(word4 & ~word50) equals
        // word184 = word50 & word4, and word66 = word4 | (word50 & ~word4) equals word68 = word4 |
        // word50.
        state.word50 = state.word68 ^ state.word50;
        state.word68 = state.word4 | state.word50;
        state.word184 = state.word50 & state.word4;
        state.word139 = state.word50 ^ state.word4;
        state.word181 = state.word4 & ~state.word50;
        state.word186 = state.word4 & ~state.word181;
        state.word180 = state.word50 & ~state.word4;
        state.word66 = state.word4 | state.word180;
        state.word178 = state.word15 | state.word178;
        state.word178 = state.word162 ^ state.word178;
        state.word156 = state.word178 ^ state.word156;
        state.word72 = state.word156 ^ state.word72;
        // word54 absorbs the last word23 chain. Every earlier read of word54 in the word38 block
        // used its entry value.
        state.word54 = state.word72 ^ state.word54;
        state.word71 = state.word56 | state.word71;
        state.word71 = state.word0 ^ state.word71;
        state.word71 = state.word71 & ~state.word36;
        state.word111 = state.word56 | state.word111;
        state.word163 = state.word111 ^ state.word163;
        state.word163 = state.word108 | state.word163;
        state.word163 = state.word99 ^ state.word163;
        // word117 is updated and drives a large block of terms with word134, word11, word161,
        // word129 and word41. Several of these terms also read their own targets' entry values,
        // such as word158, word130, word168, word6, word74, word93, word119, word173, word174,
        // word171, word175 and word64.
        state.word117 = state.word163 ^ state.word117;
        state.word163 = state.word117 & ~state.word134;
        state.word99 = state.word163 & ~state.word11;
        state.word99 = state.word117 ^ state.word99;
        state.word111 = state.word161 | state.word99;
        state.word111 = state.word117 ^ state.word111;
        state.word111 = state.word41 | state.word111;
        // word56 and word0 both receive word163 & ~word161. word0 is then extended through the
        // word52 chain, while word56 waits for the word182 chain.
        state.word56 = state.word163 & ~state.word161;
        state.word0 = state.word163 & ~state.word161;
        state.word158 = state.word117 & ~state.word158;
        state.word158 = state.word1 ^ state.word158;
        state.word1 = state.word129 & state.word158;
        state.word72 = state.word117 | state.word67;
        state.word72 = state.word72 & ~state.word129;
        state.word72 = state.word158 ^ state.word72;
        state.word158 = state.word134 & ~state.word117;
        state.word156 = state.word158 & ~state.word11;
        state.word178 = state.word156 & ~state.word161;
        state.word156 = state.word161 | state.word156;
        state.word130 = state.word117 | state.word130;
        state.word130 = state.word64 ^ state.word130;
        state.word1 = state.word130 ^ state.word1;
        state.word130 = state.word134 | state.word117;
        state.word162 = state.word11 | state.word130;
        state.word127 = state.word161 | state.word130;
        state.word127 = state.word130 ^ state.word127;
        // word52 is computed from word130 & ~word11 twice, because the first copy is consumed at
        // once by the XOR with word134 and the OR into word0. The same masked value also seeds
        // word147 and word17.
        state.word52 = state.word130 & ~state.word11;
        state.word52 = state.word134 ^ state.word52;
        state.word0 = state.word52 ^ state.word0;
        state.word0 = state.word41 | state.word0;
        state.word52 = state.word130 & ~state.word11;
        state.word147 = state.word130 & ~state.word11;
        state.word94 = state.word130 & ~state.word117;
        state.word166 = state.word11 | state.word94;
        state.word166 = state.word163 ^ state.word166;
        state.word17 = state.word130 & ~state.word11;
        state.word17 = state.word161 | state.word17;
        state.word168 = state.word117 & state.word168;
        state.word168 = state.word129 & ~state.word168;
        state.word57 = state.word134 & state.word117;
        state.word185 = state.word57 & ~state.word11;
        state.word185 = state.word117 ^ state.word185;
        state.word48 = state.word161 | state.word185;
        state.word185 = state.word185 & state.word161;
        state.word185 = state.word117 ^ state.word185;
        state.word185 = state.word41 | state.word185;
        state.word96 = state.word117 & ~state.word57;
        state.word137 = state.word11 | state.word96;
        state.word137 = state.word130 ^ state.word137;
        state.word156 = state.word137 ^ state.word156;
        state.word111 = state.word156 ^ state.word111;
        state.word147 = state.word96 ^ state.word147;
        state.word73 = state.word147 ^ state.word73;
        state.word73 = state.word73 & ~state.word41;
        state.word73 = state.word127 ^ state.word73;
        state.word73 = state.word112 & ~state.word73;
        state.word178 = state.word57 ^ state.word178;
        state.word127 = state.word57 & ~state.word11;
        state.word127 = state.word158 ^ state.word127;
        state.word158 = state.word11 | state.word117;
        state.word158 = state.word130 ^ state.word158;
        state.word158 = state.word161 & ~state.word158;
        state.word158 = state.word117 ^ state.word158;
        state.word158 = state.word158 & ~state.word41;
        state.word6 = state.word6 & ~state.word117;
        state.word74 = state.word117 & state.word74;
        state.word74 = state.word98 ^ state.word74;
        state.word74 = state.word129 & state.word74;
        state.word74 = state.word176 ^ state.word74;
        state.word74 = state.word161 | state.word74;
        state.word74 = state.word1 ^ state.word74;
        // This is word42's second update. The terms below, and the whole final word26 block, use
        // this value rather than the one from the start of the method.
        state.word42 = state.word74 ^ state.word42;
        state.word74 = state.word42 & ~state.word186;
        state.word74 = state.word50 ^ state.word74;
        state.word74 = state.word124 | state.word74;
        state.word1 = state.word42 & ~state.word180;
        state.word176 = state.word134 ^ state.word117;
        state.word98 = state.word176 & ~state.word11;
        state.word98 = state.word57 ^ state.word98;
        state.word48 = state.word98 ^ state.word48;
        state.word185 = state.word48 ^ state.word185;
        state.word162 = state.word176 ^ state.word162;
        state.word17 = state.word162 ^ state.word17;
        state.word0 = state.word17 ^ state.word0;
        state.word73 = state.word0 ^ state.word73;
        // word14 is updated and combined with word187, word22, word141, word182, word3, word27 and
        // word78. Several copies begin as the same word14 & ~word187 or word14 & word187 and are
        // then XORed with different words.
        state.word14 = state.word73 ^ state.word14;
        state.word73 = state.word14 & state.word187;
        state.word73 = state.word187 ^ state.word73;
        state.word0 = state.word78 ^ state.word14;
        state.word17 = state.word14 & state.word187;
        state.word17 = state.word22 ^ state.word17;
        state.word162 = state.word14 & state.word141;
        state.word48 = state.word14 & ~state.word187;
        state.word48 = state.word187 ^ state.word48;
        state.word98 = state.word14 & state.word22;
        state.word98 = state.word141 ^ state.word98;
        state.word57 = state.word14 & state.word182;
        state.word57 = state.word3 ^ state.word57;
        state.word3 = state.word14 & state.word3;
        state.word3 = state.word104 ^ state.word3;
        state.word130 = state.word14 & ~state.word27;
        state.word130 = state.word141 ^ state.word130;
        state.word147 = state.word14 & ~state.word187;
        state.word147 = state.word22 ^ state.word147;
        state.word96 = state.word14 & ~state.word187;
        state.word96 = state.word182 ^ state.word96;
        state.word156 = state.word14 & state.word27;
        state.word156 = state.word27 ^ state.word156;
        state.word137 = state.word14 & ~state.word78;
        state.word137 = state.word104 ^ state.word137;
        state.word104 = state.word14 & state.word187;
        state.word104 = state.word182 ^ state.word104;
        state.word182 = state.word176 & ~state.word11;
        state.word182 = state.word163 ^ state.word182;
        state.word56 = state.word182 ^ state.word56;
        state.word56 = state.word56 & ~state.word41;
        state.word56 = state.word112 & ~state.word56;
        state.word182 = state.word161 | state.word176;
        state.word182 = state.word99 ^ state.word182;
        state.word182 = state.word182 & ~state.word41;
        state.word182 = state.word178 ^ state.word182;
        state.word182 = state.word112 & state.word182;
        state.word182 = state.word111 ^ state.word182;
        state.word105 = state.word182 ^ state.word105;
        state.word52 = state.word176 ^ state.word52;
        state.word52 = state.word161 | state.word52;
        state.word52 = state.word166 ^ state.word52;
        state.word158 = state.word52 ^ state.word158;
        state.word56 = state.word158 ^ state.word56;
        state.word36 = state.word56 ^ state.word36;
        state.word172 = state.word172 & ~state.word117;
        state.word93 = state.word117 & state.word93;
        state.word93 = state.word129 & state.word93;
        state.word119 = state.word117 & ~state.word119;
        state.word119 = state.word177 ^ state.word119;
        state.word119 = state.word129 & state.word119;
        state.word119 = state.word6 ^ state.word119;
        state.word119 = state.word161 | state.word119;
        state.word173 = state.word117 & state.word173;
        state.word173 = state.word97 ^ state.word173;
        state.word173 = state.word129 & state.word173;
        state.word173 = state.word172 ^ state.word173;
        state.word173 = state.word161 | state.word173;
        state.word173 = state.word72 ^ state.word173;
        // word38 is updated only after its last use as a selector, so every word38 term above used
        // its earlier update.
        state.word38 = state.word173 ^ state.word38;
        state.word173 = state.word161 | state.word117;
        state.word173 = state.word127 ^ state.word173;
        state.word173 = state.word41 | state.word173;
        state.word174 = state.word117 & ~state.word174;
        state.word174 = state.word60 ^ state.word174;
        state.word60 = state.word11 | state.word117;
        state.word60 = state.word161 | state.word60;
        state.word60 = state.word94 ^ state.word60;
        state.word173 = state.word60 ^ state.word173;
        state.word173 = state.word112 & ~state.word173;
        state.word173 = state.word185 ^ state.word173;
        state.word76 = state.word173 ^ state.word76;
        // word185 and word173 both receive word159 | word32 | word76, and word173 then has word76
        // XORed in. Example: word159 = 0, word32 = 0 and word76 = 1 give word185 = 1 and word173 =
        // 0.
        state.word173 = state.word32 | state.word76;
        state.word185 = state.word159 | state.word173;
        state.word173 = state.word159 | state.word173;
        state.word173 = state.word76 ^ state.word173;
        state.word60 = state.word76 ^ state.word32;
        state.word94 = state.word159 | state.word60;
        state.word127 = state.word60 & ~state.word159;
        state.word72 = state.word60 ^ state.word159;
        state.word172 = state.word32 & ~state.word76;
        state.word97 = state.word32 & ~state.word172;
        state.word97 = state.word159 | state.word97;
        state.word97 = state.word172 ^ state.word97;
        state.word183 = state.word172 ^ state.word183;
        state.word127 = state.word172 ^ state.word127;
        state.word6 = state.word76 & state.word32;
        state.word6 = state.word6 ^ state.word159;
        state.word177 = state.word76 & ~state.word32;
        state.word56 = state.word32 | state.word177;
        state.word94 = state.word56 ^ state.word94;
        state.word56 = state.word56 & ~state.word159;
        state.word56 = state.word76 ^ state.word56;
        state.word158 = state.word159 | state.word177;
        state.word158 = state.word60 ^ state.word158;
        state.word60 = state.word177 & ~state.word159;
        state.word58 = state.word177 ^ state.word58;
        state.word171 = state.word117 & ~state.word171;
        state.word171 = state.word154 ^ state.word171;
        state.word171 = state.word129 & ~state.word171;
        state.word171 = state.word174 ^ state.word171;
        state.word119 = state.word171 ^ state.word119;
        // word24 is updated here. Most following terms mask a word24 combination with word86, the
        // value word86 received in the word55 block.
        state.word24 = state.word119 ^ state.word24;
        state.word173 = state.word173 & ~state.word24;
        state.word173 = state.word72 ^ state.word173;
        state.word119 = state.word131 & state.word24;
        state.word119 = state.word83 ^ state.word119;
        state.word119 = state.word86 & ~state.word119;
        state.word56 = state.word24 | state.word56;
        state.word81 = state.word24 & ~state.word81;
        state.word81 = state.word94 ^ state.word81;
        state.word131 = state.word131 & state.word24;
        state.word131 = state.word185 ^ state.word131;
        state.word119 = state.word131 ^ state.word119;
        state.word131 = state.word172 & ~state.word24;
        state.word131 = state.word172 ^ state.word131;
        state.word131 = state.word86 & ~state.word131;
        state.word131 = state.word81 ^ state.word131;
        state.word158 = state.word24 & ~state.word158;
        state.word158 = state.word72 ^ state.word158;
        state.word83 = state.word24 & ~state.word83;
        state.word83 = state.word127 ^ state.word83;
        state.word83 = state.word86 & ~state.word83;
        state.word83 = state.word56 ^ state.word83;
        state.word172 = state.word24 & ~state.word172;
        state.word172 = state.word76 ^ state.word172;
        state.word172 = state.word86 & ~state.word172;
        state.word172 = state.word173 ^ state.word172;
        state.word97 = state.word97 ^ state.word24;
        state.word173 = state.word24 & ~state.word6;
        state.word173 = state.word76 ^ state.word173;
        state.word173 = state.word173 & state.word86;
        state.word173 = state.word97 ^ state.word173;
        state.word6 = state.word24 | state.word6;
        state.word6 = state.word72 ^ state.word6;
        state.word6 = state.word86 & ~state.word6;
        state.word72 = state.word32 | state.word24;
        state.word58 = state.word58 & state.word24;
        state.word58 = state.word183 ^ state.word58;
        state.word58 = state.word86 & ~state.word58;
        state.word58 = state.word158 ^ state.word58;
        state.word158 = state.word24 & ~state.word32;
        state.word60 = state.word60 & state.word24;
        state.word60 = state.word32 ^ state.word60;
        state.word6 = state.word60 ^ state.word6;
        state.word60 = state.word24 & ~state.word32;
        state.word175 = state.word117 & state.word175;
        state.word175 = state.word136 ^ state.word175;
        state.word93 = state.word175 ^ state.word93;
        state.word93 = state.word93 & ~state.word161;
        state.word64 = state.word117 & ~state.word64;
        state.word64 = state.word167 ^ state.word64;
        state.word168 = state.word64 ^ state.word168;
        state.word93 = state.word168 ^ state.word93;
        // word93's final value is XORed with word44 as updated in the word71 block. word93 is not
        // read again in this method.
        state.word93 = state.word93 ^ state.word44;
        // word122 is overwritten here for the first time in this run. Every earlier read,
        // including the XOR into word140, used its entry value.
        state.word122 = state.word44 & ~state.word122;
        state.word122 = state.word102 ^ state.word122;
        state.word114 = state.word122 ^ state.word114;
        state.word71 = state.word114 ^ state.word71;
        state.word95 = state.word71 ^ state.word95;
        // word115 is updated and combined with word9, word134, word63, word89 and word112. Its
        // results end in word30, word40, word12 and word26.
        state.word115 = state.word95 ^ state.word115;
        state.word95 = state.word9 & ~state.word115;
        state.word71 = state.word134 & state.word95;
        state.word114 = state.word115 & state.word9;
        state.word102 = state.word134 & state.word114;
        state.word102 = state.word95 ^ state.word102;
        state.word102 = state.word63 | state.word102;
        state.word95 = state.word9 | state.word115;
        state.word95 = state.word134 & ~state.word95;
        state.word95 = state.word95 & state.word63;
        state.word95 = state.word100 ^ state.word95;
        state.word100 = state.word115 & ~state.word9;
        state.word44 = state.word134 & state.word100;
        state.word44 = state.word100 ^ state.word44;
        state.word44 = state.word44 & state.word63;
        state.word71 = state.word100 ^ state.word71;
        state.word168 = state.word63 | state.word71;
        state.word71 = state.word71 & state.word63;
        state.word100 = state.word9 | state.word100;
        state.word64 = state.word134 & state.word100;
        state.word64 = state.word114 ^ state.word64;
        state.word71 = state.word64 ^ state.word71;
        state.word100 = state.word100 ^ state.word134;
        state.word100 = state.word63 & state.word100;
        state.word100 = state.word142 ^ state.word100;
        state.word100 = state.word89 & ~state.word100;
        state.word142 = state.word115 & ~state.word63;
        state.word142 = state.word148 ^ state.word142;
        state.word142 = state.word89 & ~state.word142;
        state.word142 = state.word71 ^ state.word142;
        state.word142 = state.word142 & ~state.word112;
        state.word71 = state.word115 ^ state.word9;
        state.word144 = state.word71 ^ state.word144;
        state.word144 = state.word89 & state.word144;
        state.word144 = state.word95 ^ state.word144;
        state.word95 = state.word134 & ~state.word71;
        state.word95 = state.word9 ^ state.word95;
        state.word148 = state.word63 | state.word95;
        state.word95 = state.word63 | state.word95;
        state.word64 = state.word134 & ~state.word71;
        state.word64 = state.word115 ^ state.word64;
        state.word95 = state.word64 ^ state.word95;
        state.word95 = state.word89 & ~state.word95;
        state.word95 = state.word168 ^ state.word95;
        state.word95 = state.word95 & ~state.word112;
        state.word168 = state.word134 & ~state.word71;
        state.word168 = state.word63 | state.word168;
        state.word114 = state.word134 & ~state.word115;
        state.word114 = state.word71 ^ state.word114;
        state.word114 = state.word114 ^ state.word63;
        state.word138 = state.word115 ^ state.word138;
        state.word102 = state.word138 ^ state.word102;
        state.word19 = state.word102 ^ state.word19;
        state.word95 = state.word19 ^ state.word95;
        // word30 changes only after the last steps that read it in the word38 block. The word17
        // value from the word14 block is then masked by the new word30.
        state.word30 = state.word95 ^ state.word30;
        state.word17 = state.word17 & ~state.word30;
        state.word95 = state.word89 & state.word138;
        state.word95 = state.word114 ^ state.word95;
        state.word142 = state.word95 ^ state.word142;
        // word40 is updated and paired with word24 and word32. word19 and word102 both receive
        // word114 & ~word32, and word183 starts from the same value before word24 is XORed in.
        state.word40 = state.word142 ^ state.word40;
        state.word142 = state.word40 ^ state.word24;
        state.word95 = state.word32 | state.word40;
        state.word95 = state.word142 ^ state.word95;
        state.word114 = state.word40 & ~state.word24;
        state.word19 = state.word114 & ~state.word32;
        state.word102 = state.word114 & ~state.word32;
        state.word167 = state.word24 | state.word114;
        state.word175 = state.word167 & ~state.word32;
        state.word136 = state.word167 & ~state.word32;
        state.word136 = state.word24 ^ state.word136;
        state.word60 = state.word114 ^ state.word60;
        state.word183 = state.word114 & ~state.word32;
        state.word183 = state.word24 ^ state.word183;
        state.word97 = state.word40 | state.word24;
        state.word72 = state.word97 ^ state.word72;
        state.word97 = state.word40 & ~state.word32;
        state.word56 = state.word24 & ~state.word40;
        state.word102 = state.word56 ^ state.word102;
        state.word127 = state.word24 & ~state.word56;
        state.word175 = state.word127 ^ state.word175;
        state.word81 = state.word32 | state.word127;
        state.word81 = state.word56 ^ state.word81;
        state.word185 = state.word56 & ~state.word32;
        state.word185 = state.word167 ^ state.word185;
        state.word167 = state.word56 ^ state.word32;
        state.word94 = state.word40 & ~state.word32;
        state.word94 = state.word40 ^ state.word94;
        state.word171 = state.word40 & state.word24;
        state.word171 = state.word171 & ~state.word32;
        state.word171 = state.word127 ^ state.word171;
        state.word148 = state.word138 ^ state.word148;
        state.word148 = state.word89 & state.word148;
        state.word168 = state.word138 ^ state.word168;
        state.word148 = state.word168 ^ state.word148;
        state.word148 = state.word148 | state.word112;
        state.word148 = state.word144 ^ state.word148;
        // word12 is only XORed here, so it ends as its entry value XOR the word148 chain.
        state.word12 = state.word148 ^ state.word12;
        state.word148 = state.word134 & state.word115;
        state.word148 = state.word71 ^ state.word148;
        state.word71 = state.word63 & state.word148;
        state.word71 = state.word138 ^ state.word71;
        state.word100 = state.word71 ^ state.word100;
        state.word148 = state.word63 & ~state.word148;
        state.word148 = state.word64 ^ state.word148;
        state.word148 = state.word89 & state.word148;
        state.word148 = state.word44 ^ state.word148;
        state.word148 = state.word112 | state.word148;
        state.word148 = state.word100 ^ state.word148;
        // word26 is updated and combined with word4, word50, word180, word181, word186 and
        // word139, mostly under the second word42 update and the new word124.
        state.word26 = state.word148 ^ state.word26;
        state.word148 = state.word26 & state.word4;
        state.word148 = state.word4 ^ state.word148;
        state.word148 = state.word42 & ~state.word148;
        state.word100 = state.word26 & state.word180;
        state.word100 = state.word4 ^ state.word100;
        // word44 and word100 both receive word42 & ~word100 from the same operand. Only word100 is
        // then reassigned, in the word71 part.
        state.word44 = state.word42 & ~state.word100;
        state.word100 = state.word42 & ~state.word100;
        state.word64 = state.word4 ^ state.word26;
        state.word64 = state.word42 & ~state.word64;
        state.word71 = state.word26 & state.word139;
        state.word71 = state.word139 ^ state.word71;
        state.word138 = state.word42 & ~state.word26;
        state.word144 = state.word26 & state.word4;
        state.word144 = state.word186 ^ state.word144;
        state.word144 = state.word42 & ~state.word144;
        state.word168 = state.word26 & ~state.word180;
        state.word168 = state.word181 ^ state.word168;
        state.word138 = state.word168 ^ state.word138;
        state.word148 = state.word168 ^ state.word148;
        state.word148 = state.word148 & ~state.word124;
        state.word168 = state.word26 & ~state.word4;
        state.word168 = state.word181 ^ state.word168;
        state.word168 = state.word42 & state.word168;
        state.word127 = state.word26 & state.word181;
        state.word127 = state.word181 ^ state.word127;
        state.word174 = state.word26 & ~state.word181;
        state.word174 = state.word50 ^ state.word174;
        state.word64 = state.word174 ^ state.word64;
        state.word64 = state.word64 & ~state.word124;
        // At this point word68 still holds word4 | word50, so the two steps give word26 & ~(word4
        // | word50) & ~word42 before the OR with word124.
        state.word68 = state.word26 & ~state.word68;
        state.word68 = state.word68 & ~state.word42;
        state.word68 = state.word124 | state.word68;
        state.word68 = state.word138 ^ state.word68;
        state.word138 = state.word26 & state.word50;
        state.word138 = state.word186 ^ state.word138;
        state.word138 = state.word42 & ~state.word138;
        state.word174 = state.word26 & state.word4;
        state.word174 = state.word42 & ~state.word174;
        state.word174 = state.word71 ^ state.word174;
        state.word174 = state.word174 & ~state.word124;
        state.word177 = state.word26 & ~state.word181;
        state.word177 = state.word4 ^ state.word177;
        // The final two steps chain word177 into word1 and then word1 into word74. The value of
        // word1 set after the second word42 update thus reaches word74, together with the masked
        // term from that update.
        state.word1 = state.word177 ^ state.word1;
        state.word74 = state.word1 ^ state.word74;
    }
}
