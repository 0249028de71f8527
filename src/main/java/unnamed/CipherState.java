/*
 * Keeps both circuits' words as plain int fields of one object, so each step reads and writes them
 * by name, with no array or index arithmetic. Every field is package-private, and the class is
 * final and package-private, so only code in package unnamed can reach them. Nothing in this class
 * clears the fields, so any value stays on the object until a circuit overwrites it. The fields
 * are neither volatile nor guarded by a lock.
 */
package unnamed;

/**
 * The shared working state of the bit-slice circuits: each field is one word of 32 bit positions,
 * and every circuit step combines whole words, so each bit position is evaluated on its own.
 * BitslicedSbox reads and writes the slice words, KeccakRoundFunction the word words.
 */
final class CipherState
{
    // Bit-slice words used by BitslicedSbox.
    int slice0, slice1, slice2, slice3, slice4, slice5, slice6, slice7, slice8, slice9;
    /**
     * Any bitwise operator on two of these words gives 32 separate results at once, one for each
     * bit position.
     */
    int slice10, slice11, slice12, slice13, slice14, slice15, slice16, slice17, slice18, slice19;
    /**
     * The numbering skips some values, such as slice21, slice24 and slice42, so a number is part
     * of the name only, not an index or a count; there are 154 slice words in all.
     */
    int slice20, slice22, slice23, slice25, slice26, slice27, slice28, slice29, slice30, slice31;
    int slice32, slice33, slice34, slice35, slice36, slice37, slice38, slice39, slice40, slice41;
    int slice43, slice45, slice46, slice47, slice48, slice49, slice50, slice51, slice52, slice53;
    int slice54, slice55, slice56, slice57, slice58, slice59, slice60, slice61, slice62, slice63;
    int slice64, slice65, slice66, slice67, slice68, slice69, slice70, slice71, slice72, slice73;
    int slice74, slice75, slice76, slice77, slice78, slice79, slice80, slice81, slice82, slice85;
    int slice86, slice87, slice88, slice89, slice91, slice92, slice93, slice94, slice95, slice96;
    int slice97, slice98, slice99, slice100, slice101, slice102, slice103, slice104, slice105, slice106;
    int slice107, slice108, slice110, slice111, slice112, slice113, slice114, slice115, slice116, slice118;
    int slice119, slice120, slice121, slice122, slice123, slice124, slice125, slice126, slice127, slice128;
    int slice129, slice130, slice131, slice132, slice133, slice134, slice135, slice136, slice137, slice138;
    int slice139, slice140, slice141, slice142, slice143, slice144, slice145, slice146, slice147, slice149;
    int slice150, slice151, slice152, slice153, slice154, slice155, slice157, slice158, slice159, slice160;
    /**
     * No array holds these words, so a new word is added simply by declaring another field here.
     */
    int slice161, slice162, slice163, slice164;

    // Lane words used by KeccakRoundFunction.
    int word0, word1, word2, word3, word4, word6, word7, word8, word9, word10;
    /**
     * The lane words skip numbers too, such as word5, word20 and word28, for 182 fields in all.
     */
    int word11, word12, word13, word14, word15, word16, word17, word18, word19, word21;
    int word22, word23, word24, word25, word26, word27, word29, word30, word31, word32;
    int word33, word34, word35, word36, word37, word38, word39, word40, word41, word42;
    int word43, word44, word45, word46, word47, word48, word50, word51, word52, word53;
    int word54, word55, word56, word57, word58, word59, word60, word61, word62, word63;
    int word64, word65, word66, word67, word68, word69, word70, word71, word72, word73;
    int word74, word75, word76, word77, word78, word79, word80, word81, word82, word83;
    int word85, word86, word87, word88, word89, word90, word91, word92, word93, word94;
    int word95, word96, word97, word98, word99, word100, word101, word102, word103, word104;
    int word105, word106, word107, word108, word109, word110, word111, word112, word113, word114;
    int word115, word116, word117, word118, word119, word120, word121, word122, word124, word125;
    int word126, word127, word128, word129, word130, word131, word132, word133, word134, word136;
    int word137, word138, word139, word140, word141, word142, word143, word144, word145, word146;
    int word147, word148, word149, word150, word151, word152, word153, word154, word155, word156;
    int word157, word158, word159, word160, word161, word162, word163, word164, word165, word166;
    int word167, word168, word169, word170, word171, word172, word173, word174, word175, word176;
    int word177, word178, word179, word180, word181, word182, word183, word184, word185, word186;
    /**
     * Together the two groups give each instance 336 int fields, 1344 bytes of state, all zero
     * when the object is created.
     */
    int word187, word188;
}
