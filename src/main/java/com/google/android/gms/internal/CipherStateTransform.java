/*
 * Applies one fixed round of bitwise mixing to the numbered words of a CipherState, as a
 * BlockTransform whose transform method leaves its byte arrays alone. The constructor captures a
 * single state reference, and every transform call reads and rewrites words in that same object.
 * Results therefore depend on how many times transform has run and on anything else that changes
 * those words between calls. The body is one straight run of AND, OR, XOR and NOT steps with no
 * branches or loops. Many words serve first as inputs, then as scratch, and finally absorb a
 * result by XOR.
 */
package com.google.android.gms.internal;

/**
 * Package-private and final, so only code in this package can create it. Its whole effect is the
 * change to the shared state, not bytes written to an output array.
 */
final class CipherStateTransform implements BlockTransform {
    /**
     * The only reference the transform works on. It is not final, but within this class only the
     * constructor assigns it, so an instance keeps mixing the same CipherState for its whole life.
     */
    private CipherState cipherState;

    /**
     * Stores the reference as given, with no copy and no null check. A null state is accepted here
     * and surfaces as a NullPointerException on the first field read inside transform. If several
     * transforms share one CipherState, each of them sees the others' updates.
     */
    CipherStateTransform(CipherState cipherState) {
        this.cipherState = cipherState;
    }

    // Mixes the shared state words in place through a fixed boolean network; the arrays are not read.
    @Override
    public final void transform(byte[] input, byte[] output) {
        // Steps must stay in this order: many words are read a few steps after being rewritten,
        // and swapping two lines changes which version a later step sees. Throughout, x ^ -1 flips
        // every bit and equals ~x, so 5 ^ -1 is -6. The form a & (b ^ -1), written below as a
        // and-not b, keeps the bits of a that are clear in b: 12 and-not 10 is 4, since 1100 with
        // 1010's bits removed leaves 0100.
        this.cipherState.w01 ^= this.cipherState.w02;
        // Reads w01 as just XORed with w02, so the new w01 is w03 and-not (w01 ^ w02). With low
        // bits w01 0110, w02 0011 and w03 1100, the XOR gives 0101. Its complement ends in 1010,
        // and ANDing that with 1100 leaves 1000, which is 8.
        this.cipherState.w01 = this.cipherState.w03 & (this.cipherState.w01 ^ -1);
        // A cascade starts here: each word is XORed with the one updated just before it. A change
        // in w04 therefore carries through w05, w06, w07 and w01 into w08 and then w09. Reordering
        // any of these steps breaks the chain.
        this.cipherState.w05 ^= this.cipherState.w04;
        this.cipherState.w06 ^= this.cipherState.w05;
        this.cipherState.w07 ^= this.cipherState.w06;
        this.cipherState.w01 ^= this.cipherState.w07;
        this.cipherState.w08 ^= this.cipherState.w01;
        this.cipherState.w09 ^= this.cipherState.w08;
        // The cascade value of w01 has already been folded into w08 and w09, so w01 is reused from
        // here as w10 | w09. It is next read only when w14 is XORed in and the result is masked by
        // w16 further down.
        this.cipherState.w01 = this.cipherState.w10 | this.cipherState.w09;
        // w07 becomes scratch holding w13 ^ w08. The following pair XORs it into w11 and then
        // clears every bit of w11 that is set in w10: with w11 at 1111 after the XOR and w10 at
        // 1010, the result is 0101.
        this.cipherState.w07 = this.cipherState.w13 ^ this.cipherState.w08;
        this.cipherState.w11 ^= this.cipherState.w07;
        this.cipherState.w11 &= this.cipherState.w10 ^ -1;
        // (w12 | w07) ^ w07 equals w12 and-not w07, because bits set in w07 cancel and bits only
        // in w12 remain. With w12 1100 and w07 1010, the OR is 1110 and the XOR 0100, the same as
        // 1100 and-not 1010. The OR with w10 then sets w10's bits as well.
        this.cipherState.w06 = this.cipherState.w12 | this.cipherState.w07;
        this.cipherState.w06 ^= this.cipherState.w07;
        this.cipherState.w06 |= this.cipherState.w10;
        // Because w05 is w13 and-not w08, w05 | w08 on the next line equals w13 | w08. So w02
        // becomes ((w13 | w08) and-not w12) ^ w08, and only then do w14 and w06 take in w05 and
        // w14.
        this.cipherState.w05 = this.cipherState.w13 & (this.cipherState.w08 ^ -1);
        this.cipherState.w02 = this.cipherState.w05 | this.cipherState.w08;
        this.cipherState.w02 &= this.cipherState.w12 ^ -1;
        this.cipherState.w02 ^= this.cipherState.w08;
        this.cipherState.w14 ^= this.cipherState.w05;
        this.cipherState.w06 ^= this.cipherState.w14;
        // w14's previous value has already gone into w06, so w14 is free to hold (w12 | w05) ^ w08
        // masked by w10. w15 is then started as w05 and-not w12, with w07 XORed in.
        this.cipherState.w14 = this.cipherState.w12 | this.cipherState.w05;
        this.cipherState.w14 ^= this.cipherState.w08;
        this.cipherState.w14 &= this.cipherState.w10;
        this.cipherState.w15 = this.cipherState.w05 & (this.cipherState.w12 ^ -1);
        this.cipherState.w15 ^= this.cipherState.w07;
        // Must follow the XOR above: w15 absorbs the old w07 first, and only then is w07
        // overwritten with w10 | w15. After that, w14 and w11 each take in the same w15.
        this.cipherState.w07 = this.cipherState.w10 | this.cipherState.w15;
        this.cipherState.w14 ^= this.cipherState.w15;
        this.cipherState.w11 ^= this.cipherState.w15;
        // w11 is inverted under w16 and XORed with w06. The next two steps first read w11 into w06
        // as w17 & w11, and only afterwards widen w11 by ORing in w17. So w06 and w11 end as the
        // AND and the OR of the same pair.
        this.cipherState.w11 = this.cipherState.w16 & (this.cipherState.w11 ^ -1);
        this.cipherState.w11 ^= this.cipherState.w06;
        this.cipherState.w06 = this.cipherState.w17 & this.cipherState.w11;
        this.cipherState.w11 |= this.cipherState.w17;
        // w15 is reused as w13 | w08. w18 is built from it as w16 and-not ((w10 | w15) ^ w09),
        // then XORed with w14 before w14 itself is overwritten on the following step.
        this.cipherState.w15 = this.cipherState.w13 | this.cipherState.w08;
        this.cipherState.w18 = this.cipherState.w10 | this.cipherState.w15;
        this.cipherState.w18 ^= this.cipherState.w09;
        this.cipherState.w18 = this.cipherState.w16 & (this.cipherState.w18 ^ -1);
        this.cipherState.w18 ^= this.cipherState.w14;
        this.cipherState.w14 = this.cipherState.w15 ^ this.cipherState.w12;
        this.cipherState.w07 ^= this.cipherState.w14;
        // w19 takes in w15 and drops w10's bits. It is finished further down, after w15 has been
        // recomputed, by XORing in that new w15, masking by w16 and XORing in w07.
        this.cipherState.w19 ^= this.cipherState.w15;
        this.cipherState.w19 &= this.cipherState.w10 ^ -1;
        // w15 = w08 and-not w13 feeds w14. Then w01, which is w10 | w09 from earlier, is combined
        // with that w14 and masked by w16.
        this.cipherState.w15 = this.cipherState.w08 & (this.cipherState.w13 ^ -1);
        this.cipherState.w14 = this.cipherState.w15 & (this.cipherState.w12 ^ -1);
        this.cipherState.w14 ^= this.cipherState.w05;
        this.cipherState.w01 ^= this.cipherState.w14;
        this.cipherState.w01 &= this.cipherState.w16;
        // w08 and-not (w08 and-not w13) simplifies to w08 & w13, because the only bits removed are
        // those already missing from w13. With w08 1100 and w13 1010, w15 was 0100, and 1100
        // and-not 0100 is 1000, which equals 1100 & 1010.
        this.cipherState.w15 = this.cipherState.w08 & (this.cipherState.w15 ^ -1);
        this.cipherState.w15 |= this.cipherState.w12;
        this.cipherState.w19 ^= this.cipherState.w15;
        this.cipherState.w19 &= this.cipherState.w16;
        this.cipherState.w19 ^= this.cipherState.w07;
        // w06 (w17 & w11) and w11 (w17 | w11) each take in the finished w19. w06 also takes w03,
        // and w11's result is folded into w20. w11 is overwritten only after that.
        this.cipherState.w06 ^= this.cipherState.w19;
        this.cipherState.w06 ^= this.cipherState.w03;
        this.cipherState.w11 ^= this.cipherState.w19;
        this.cipherState.w20 ^= this.cipherState.w11;
        // Rebuilds w11 as ((w12 | w08) ^ w08) | w10, that is (w12 and-not w08) | w10. It then XORs
        // in w02 from earlier before w01 absorbs it.
        this.cipherState.w11 = this.cipherState.w12 | this.cipherState.w08;
        this.cipherState.w11 ^= this.cipherState.w08;
        this.cipherState.w11 |= this.cipherState.w10;
        this.cipherState.w11 ^= this.cipherState.w02;
        this.cipherState.w01 ^= this.cipherState.w11;
        // w01 now holds its final mix. The AND and then the OR of it with w17 are taken, each is
        // XORed with w18, and they are folded into w21 and w22 respectively. The AND must be read
        // before the OR on w01 overwrites it.
        this.cipherState.w11 = this.cipherState.w17 & this.cipherState.w01;
        this.cipherState.w11 ^= this.cipherState.w18;
        this.cipherState.w21 ^= this.cipherState.w11;
        this.cipherState.w01 |= this.cipherState.w17;
        this.cipherState.w01 ^= this.cipherState.w18;
        this.cipherState.w22 ^= this.cipherState.w01;
        // Starts a separate strand on w04, w23 and w24. w24 is read here first and only then
        // reused as w25 & w26, so this step must come before that reassignment. w28 collects w27,
        // is masked by w29, takes in w04 and is masked by w03.
        this.cipherState.w04 &= this.cipherState.w23 ^ -1;
        this.cipherState.w04 ^= this.cipherState.w24;
        this.cipherState.w24 = this.cipherState.w25 & this.cipherState.w26;
        this.cipherState.w27 ^= this.cipherState.w24;
        this.cipherState.w28 ^= this.cipherState.w27;
        this.cipherState.w28 &= this.cipherState.w29;
        this.cipherState.w28 ^= this.cipherState.w04;
        this.cipherState.w28 &= this.cipherState.w03;
        // w04 is rebuilt from w23 and the new w24. w30 becomes w29 and-not ((w23 & w24) ^ w31),
        // XORed with w04, and w32 and then w33 absorb it in a short cascade.
        this.cipherState.w04 = this.cipherState.w23 & (this.cipherState.w24 ^ -1);
        this.cipherState.w04 ^= this.cipherState.w30;
        this.cipherState.w30 = this.cipherState.w23 & this.cipherState.w24;
        this.cipherState.w30 ^= this.cipherState.w31;
        this.cipherState.w30 = this.cipherState.w29 & (this.cipherState.w30 ^ -1);
        this.cipherState.w30 ^= this.cipherState.w04;
        this.cipherState.w32 ^= this.cipherState.w30;
        this.cipherState.w33 ^= this.cipherState.w32;
        // The finished w33 gates four words in turn. w34, w40 and w43 keep w33's bits where they
        // themselves were clear, while w37 keeps its own bits where w33 is set. Each then takes in
        // partner words (w35, w38, w41, and w44 with w25). Three of the results are folded into
        // w36, w39 and w42, and w43 is kept as a value read later.
        this.cipherState.w34 = this.cipherState.w33 & (this.cipherState.w34 ^ -1);
        this.cipherState.w34 ^= this.cipherState.w35;
        this.cipherState.w36 ^= this.cipherState.w34;
        this.cipherState.w37 &= this.cipherState.w33;
        this.cipherState.w37 ^= this.cipherState.w38;
        this.cipherState.w39 ^= this.cipherState.w37;
        this.cipherState.w40 = this.cipherState.w33 & (this.cipherState.w40 ^ -1);
        this.cipherState.w40 ^= this.cipherState.w41;
        this.cipherState.w42 ^= this.cipherState.w40;
        this.cipherState.w43 = this.cipherState.w33 & (this.cipherState.w43 ^ -1);
        this.cipherState.w43 ^= this.cipherState.w44;
        this.cipherState.w43 ^= this.cipherState.w25;
        // At this point w24 is w25 & w26, not its incoming value. It passes through two and-not
        // steps, with w23 and then w29, picking up w45 and w46 along the way. The result reaches
        // w47 by way of w28.
        this.cipherState.w24 = this.cipherState.w23 & (this.cipherState.w24 ^ -1);
        this.cipherState.w24 ^= this.cipherState.w45;
        this.cipherState.w24 = this.cipherState.w29 & (this.cipherState.w24 ^ -1);
        this.cipherState.w24 ^= this.cipherState.w46;
        this.cipherState.w28 ^= this.cipherState.w24;
        this.cipherState.w47 ^= this.cipherState.w28;
        // w28 is reused as w48 ^ w47, and the next steps build three words from it and w49. w46 is
        // w49 and-not w28. w45 is (w49 & w28) ^ w28, which equals w28 and-not w49. w44 is (w49
        // and-not w28) ^ w28, which equals w49 | w28 because the two terms share no bits.
        this.cipherState.w28 = this.cipherState.w48 ^ this.cipherState.w47;
        this.cipherState.w46 = this.cipherState.w49 & (this.cipherState.w28 ^ -1);
        this.cipherState.w45 = this.cipherState.w49 & this.cipherState.w28;
        this.cipherState.w45 ^= this.cipherState.w28;
        this.cipherState.w44 = this.cipherState.w49 & (this.cipherState.w28 ^ -1);
        this.cipherState.w44 ^= this.cipherState.w28;
        // w28 takes w50 and-not w44 while w44 is still w49 | w28. Only after that read does w44
        // absorb w50.
        this.cipherState.w28 = this.cipherState.w50 & (this.cipherState.w44 ^ -1);
        this.cipherState.w44 ^= this.cipherState.w50;
        // w40 = w47 and-not w48, so w37 = w47 and-not w40 works out to w47 & w48 by the same rule
        // as before. With w47 1100 and w48 1010, w40 is 0100 and w37 is 1000. w38 and the rebuilt
        // w37 both start as w49 and-not that value, and only w38 takes in w47.
        this.cipherState.w40 = this.cipherState.w47 & (this.cipherState.w48 ^ -1);
        this.cipherState.w51 ^= this.cipherState.w40;
        this.cipherState.w41 = this.cipherState.w50 & (this.cipherState.w51 ^ -1);
        this.cipherState.w37 = this.cipherState.w47 & (this.cipherState.w40 ^ -1);
        this.cipherState.w38 = this.cipherState.w49 & (this.cipherState.w37 ^ -1);
        this.cipherState.w38 ^= this.cipherState.w47;
        this.cipherState.w37 = this.cipherState.w49 & (this.cipherState.w37 ^ -1);
        // w34, w35 and w32 all start as the same value, w49 and-not w47. Each is later changed
        // differently: w35 at once with w48 and w50, w34 with w30, and w32 with w34. They are
        // separate words, not copies of one result.
        this.cipherState.w34 = this.cipherState.w49 & (this.cipherState.w47 ^ -1);
        this.cipherState.w35 = this.cipherState.w49 & (this.cipherState.w47 ^ -1);
        this.cipherState.w35 ^= this.cipherState.w48;
        this.cipherState.w35 |= this.cipherState.w50;
        this.cipherState.w32 = this.cipherState.w49 & (this.cipherState.w47 ^ -1);
        this.cipherState.w30 = this.cipherState.w48 & this.cipherState.w47;
        this.cipherState.w04 = this.cipherState.w30 & (this.cipherState.w50 ^ -1);
        this.cipherState.w04 ^= this.cipherState.w46;
        this.cipherState.w04 |= this.cipherState.w52;
        // With w30 = w48 & w47, this XOR turns w34 into a bit select. Where w47 is set it takes
        // w48's bit, and where w47 is clear it takes w49's. For w47 1100, w48 1010 and w49 0110,
        // the two parts are 1000 and 0010, giving 1010.
        this.cipherState.w34 ^= this.cipherState.w30;
        this.cipherState.w31 = this.cipherState.w34 & (this.cipherState.w50 ^ -1);
        this.cipherState.w31 ^= this.cipherState.w51;
        this.cipherState.w31 &= this.cipherState.w52 ^ -1;
        // w34 goes through five more gates: AND with w50, XOR with w53, and-not w52, XOR with w41
        // (w50 and-not w51), and AND with w54. w53 is still its incoming value here; it is
        // overwritten just below.
        this.cipherState.w34 &= this.cipherState.w50;
        this.cipherState.w34 ^= this.cipherState.w53;
        this.cipherState.w34 &= this.cipherState.w52 ^ -1;
        this.cipherState.w34 ^= this.cipherState.w41;
        this.cipherState.w34 &= this.cipherState.w54;
        // w53 and w41 get the same value, w50 & ((w49 & w30) ^ w48). They diverge later, when w53
        // takes in w37 and w41 takes in w57. w30 is then narrowed to w48 & w47 & w49.
        this.cipherState.w41 = this.cipherState.w49 & this.cipherState.w30;
        this.cipherState.w41 ^= this.cipherState.w48;
        this.cipherState.w53 = this.cipherState.w41 & this.cipherState.w50;
        this.cipherState.w41 &= this.cipherState.w50;
        this.cipherState.w30 &= this.cipherState.w49;
        // w51 is reused as w48 and-not w47, and two products are made from it. The one gated by
        // w50 joins w04. The one gated by w49 joins w28, which is still w50 and-not w44 from
        // above. w28 then cascades through w55 and w34 into w56.
        this.cipherState.w51 = this.cipherState.w48 & (this.cipherState.w47 ^ -1);
        this.cipherState.w27 = this.cipherState.w50 & (this.cipherState.w51 ^ -1);
        this.cipherState.w27 ^= this.cipherState.w45;
        this.cipherState.w04 ^= this.cipherState.w27;
        this.cipherState.w27 = this.cipherState.w49 & (this.cipherState.w51 ^ -1);
        this.cipherState.w27 ^= this.cipherState.w40;
        this.cipherState.w28 ^= this.cipherState.w27;
        this.cipherState.w55 ^= this.cipherState.w28;
        this.cipherState.w34 ^= this.cipherState.w55;
        this.cipherState.w56 ^= this.cipherState.w34;
        this.cipherState.w51 &= this.cipherState.w49;
        // w34 now holds the union of w47 and w48. It feeds w37, w57, w30 and w32 below.
        this.cipherState.w34 = this.cipherState.w47 | this.cipherState.w48;
        this.cipherState.w37 ^= this.cipherState.w34;
        this.cipherState.w35 ^= this.cipherState.w37;
        this.cipherState.w35 |= this.cipherState.w52;
        this.cipherState.w35 ^= this.cipherState.w44;
        this.cipherState.w53 ^= this.cipherState.w37;
        this.cipherState.w37 = this.cipherState.w49 & (this.cipherState.w34 ^ -1);
        this.cipherState.w37 &= this.cipherState.w50;
        this.cipherState.w37 ^= this.cipherState.w51;
        // w31 takes in w37, is inverted under w54, and takes w04 and w23. The last line keeps only
        // w31's bits that are clear in w43; that w04 is not read again until w133 is XORed into it
        // much further down.
        this.cipherState.w31 ^= this.cipherState.w37;
        this.cipherState.w31 = this.cipherState.w54 & (this.cipherState.w31 ^ -1);
        this.cipherState.w31 ^= this.cipherState.w04;
        this.cipherState.w31 ^= this.cipherState.w23;
        this.cipherState.w04 = this.cipherState.w31 & (this.cipherState.w43 ^ -1);
        // w57 must take in w34 and pass it to w41 before it is reused as (w49 and-not w34) ^ w40
        // on the next line.
        this.cipherState.w57 ^= this.cipherState.w34;
        this.cipherState.w41 ^= this.cipherState.w57;
        this.cipherState.w57 = this.cipherState.w49 & (this.cipherState.w34 ^ -1);
        this.cipherState.w57 ^= this.cipherState.w40;
        this.cipherState.w30 ^= this.cipherState.w34;
        this.cipherState.w30 = this.cipherState.w50 & (this.cipherState.w30 ^ -1);
        this.cipherState.w30 ^= this.cipherState.w46;
        // w32, still w49 and-not w47, becomes a select like w34 above. w50 and-not w32 is then
        // used twice. Once it goes through w38, w52, w30 and w54 to make w34. Once it goes through
        // w57, w52, w41, w54 and w35 to make the value folded into w58.
        this.cipherState.w32 ^= this.cipherState.w34;
        this.cipherState.w34 = this.cipherState.w50 & (this.cipherState.w32 ^ -1);
        this.cipherState.w34 ^= this.cipherState.w38;
        this.cipherState.w34 |= this.cipherState.w52;
        this.cipherState.w34 ^= this.cipherState.w30;
        this.cipherState.w34 &= this.cipherState.w54;
        this.cipherState.w32 = this.cipherState.w50 & (this.cipherState.w32 ^ -1);
        this.cipherState.w32 ^= this.cipherState.w57;
        this.cipherState.w32 &= this.cipherState.w52 ^ -1;
        this.cipherState.w32 ^= this.cipherState.w41;
        this.cipherState.w32 = this.cipherState.w54 & (this.cipherState.w32 ^ -1);
        this.cipherState.w32 ^= this.cipherState.w35;
        this.cipherState.w58 ^= this.cipherState.w32;
        // The last product of this group, ((w50 & w47) ^ w45) | w52, XORed with w53, is XORed into
        // w34, and the sum is folded into w59.
        this.cipherState.w32 = this.cipherState.w50 & this.cipherState.w47;
        this.cipherState.w32 ^= this.cipherState.w45;
        this.cipherState.w32 |= this.cipherState.w52;
        this.cipherState.w32 ^= this.cipherState.w53;
        this.cipherState.w34 ^= this.cipherState.w32;
        this.cipherState.w59 ^= this.cipherState.w34;
        // A new strand: w60 and w61 feed w62, which feeds w63. w61 and w62 are read here and
        // overwritten soon after, so these four steps must come first. Much of what follows, up to
        // w82, is keyed on the new w63.
        this.cipherState.w60 |= this.cipherState.w25;
        this.cipherState.w60 ^= this.cipherState.w61;
        this.cipherState.w62 ^= this.cipherState.w60;
        this.cipherState.w63 ^= this.cipherState.w62;
        // (w63 | w64) ^ w64 equals w63 and-not w64. After the AND with w65 and the XOR with w63,
        // w62 ends as w63 & (w64 | ~w65). For w63 1111, w64 1100 and w65 1010, the steps give
        // 0011, then 0010, then 1101, which matches 1111 & (1100 | 0101).
        this.cipherState.w62 = this.cipherState.w63 | this.cipherState.w64;
        this.cipherState.w62 ^= this.cipherState.w64;
        this.cipherState.w62 &= this.cipherState.w65;
        this.cipherState.w62 ^= this.cipherState.w63;
        this.cipherState.w60 = this.cipherState.w66 & (this.cipherState.w63 ^ -1);
        this.cipherState.w60 ^= this.cipherState.w67;
        // w61 is (w10 and-not w63) XORed with w66, and w68 is split by it. w34 gets w68's bits
        // where w61 is set, and w32 gets them where it is clear. The two never share a bit, and
        // their OR is w68.
        this.cipherState.w61 = this.cipherState.w10 & (this.cipherState.w63 ^ -1);
        this.cipherState.w61 ^= this.cipherState.w66;
        this.cipherState.w34 = this.cipherState.w68 & this.cipherState.w61;
        this.cipherState.w32 = this.cipherState.w68 & (this.cipherState.w61 ^ -1);
        // w66 and-not w63 is formed three times in this group: twice for w60 and once here, each
        // feeding a different chain. Here it is cleared where w68 is set, and the result is
        // removed from w64.
        this.cipherState.w53 = this.cipherState.w66 & (this.cipherState.w63 ^ -1);
        this.cipherState.w53 &= this.cipherState.w68 ^ -1;
        this.cipherState.w53 = this.cipherState.w64 & (this.cipherState.w53 ^ -1);
        this.cipherState.w45 = this.cipherState.w48 & (this.cipherState.w63 ^ -1);
        this.cipherState.w45 &= this.cipherState.w47 ^ -1;
        // The pattern that follows combines w63 with one partner by and-not or OR, XORs in another
        // word, and often masks by w65, w68 or w64. The w35 built here is read inside the w69
        // chain below, before w35 is reused.
        this.cipherState.w35 = this.cipherState.w63 | this.cipherState.w69;
        this.cipherState.w35 ^= this.cipherState.w70;
        this.cipherState.w41 = this.cipherState.w71 & (this.cipherState.w63 ^ -1);
        this.cipherState.w41 ^= this.cipherState.w72;
        this.cipherState.w41 = this.cipherState.w65 & (this.cipherState.w41 ^ -1);
        this.cipherState.w57 = this.cipherState.w67 & (this.cipherState.w63 ^ -1);
        this.cipherState.w57 ^= this.cipherState.w13;
        this.cipherState.w57 = this.cipherState.w68 & (this.cipherState.w57 ^ -1);
        this.cipherState.w57 ^= this.cipherState.w60;
        this.cipherState.w57 &= this.cipherState.w64;
        this.cipherState.w60 = this.cipherState.w63 | this.cipherState.w13;
        this.cipherState.w60 ^= this.cipherState.w73;
        this.cipherState.w34 ^= this.cipherState.w60;
        // w60 is rebuilt from the repeated w66 and-not w63 term plus w13, inverted under w68. It
        // is finished later by XORing in w62, before it reaches w53.
        this.cipherState.w60 = this.cipherState.w66 & (this.cipherState.w63 ^ -1);
        this.cipherState.w60 ^= this.cipherState.w13;
        this.cipherState.w60 = this.cipherState.w68 & (this.cipherState.w60 ^ -1);
        this.cipherState.w30 = this.cipherState.w48 & (this.cipherState.w63 ^ -1);
        this.cipherState.w30 ^= this.cipherState.w71;
        this.cipherState.w30 &= this.cipherState.w65;
        this.cipherState.w30 ^= this.cipherState.w74;
        // w71 is read for w30 just above and only then overwritten with (w63 | w70) ^ w64. The new
        // w71 feeds w38, is narrowed to bits clear in w65, and is read again when w02 joins it.
        this.cipherState.w71 = this.cipherState.w63 | this.cipherState.w70;
        this.cipherState.w71 ^= this.cipherState.w64;
        this.cipherState.w38 = this.cipherState.w65 | this.cipherState.w71;
        this.cipherState.w38 ^= this.cipherState.w74;
        this.cipherState.w38 &= this.cipherState.w47 ^ -1;
        this.cipherState.w71 &= this.cipherState.w65 ^ -1;
        // w69 is built from w63, w48, w65 and the w35 made above. That read is why w35 can only be
        // reused as (w63 | w75) ^ w66 after this chain.
        this.cipherState.w69 &= this.cipherState.w63 ^ -1;
        this.cipherState.w69 ^= this.cipherState.w48;
        this.cipherState.w69 = this.cipherState.w65 & (this.cipherState.w69 ^ -1);
        this.cipherState.w69 ^= this.cipherState.w35;
        this.cipherState.w69 |= this.cipherState.w47;
        this.cipherState.w35 = this.cipherState.w63 | this.cipherState.w75;
        this.cipherState.w35 ^= this.cipherState.w66;
        this.cipherState.w46 = this.cipherState.w13 ^ this.cipherState.w63;
        // w75 is read for w35 above before being widened with w63 and XORed with w67 here. w32,
        // the half of w68 from earlier, takes it in.
        this.cipherState.w76 |= this.cipherState.w63;
        this.cipherState.w76 ^= this.cipherState.w64;
        this.cipherState.w75 |= this.cipherState.w63;
        this.cipherState.w75 ^= this.cipherState.w67;
        this.cipherState.w32 ^= this.cipherState.w75;
        // (w74 and-not w63) ^ w74 equals w74 & w63, since the XOR removes exactly the bits that
        // survived the and-not. With w74 1100 and w63 1010, this gives 0100 ^ 1100, which is 1000.
        this.cipherState.w75 = this.cipherState.w74 & (this.cipherState.w63 ^ -1);
        this.cipherState.w75 ^= this.cipherState.w74;
        this.cipherState.w75 &= this.cipherState.w65 ^ -1;
        this.cipherState.w75 |= this.cipherState.w47;
        this.cipherState.w40 = this.cipherState.w10 & (this.cipherState.w63 ^ -1);
        this.cipherState.w40 ^= this.cipherState.w77;
        this.cipherState.w40 = this.cipherState.w68 & (this.cipherState.w40 ^ -1);
        this.cipherState.w77 = this.cipherState.w10 ^ this.cipherState.w63;
        this.cipherState.w78 ^= this.cipherState.w77;
        this.cipherState.w57 ^= this.cipherState.w78;
        // w74 has been read above as part of w74 & w63. Only now is it widened with w63 and merged
        // with w79, w47, w76 and w80.
        this.cipherState.w74 |= this.cipherState.w63;
        this.cipherState.w74 ^= this.cipherState.w79;
        this.cipherState.w74 |= this.cipherState.w47;
        this.cipherState.w74 ^= this.cipherState.w76;
        this.cipherState.w74 |= this.cipherState.w80;
        this.cipherState.w81 &= this.cipherState.w63 ^ -1;
        this.cipherState.w81 ^= this.cipherState.w13;
        this.cipherState.w81 = this.cipherState.w68 & (this.cipherState.w81 ^ -1);
        this.cipherState.w81 ^= this.cipherState.w46;
        // A cascade: w72 takes w63, w41 takes w72, w69 takes w41, w74 takes w69, and the sum lands
        // in w82. Each step reads the word finished on the line before.
        this.cipherState.w72 ^= this.cipherState.w63;
        this.cipherState.w41 ^= this.cipherState.w72;
        this.cipherState.w69 ^= this.cipherState.w41;
        this.cipherState.w74 ^= this.cipherState.w69;
        this.cipherState.w82 ^= this.cipherState.w74;
        // w74, w69 and w41 are all reset to w82 | w22, and w72 to w22 and-not w82. They part ways
        // below: w41 takes in w88, w74 takes w22 and-not w88, w69 takes w22 & w88, and w72 takes
        // w22 | w88.
        this.cipherState.w74 = this.cipherState.w82 | this.cipherState.w22;
        this.cipherState.w69 = this.cipherState.w82 | this.cipherState.w22;
        this.cipherState.w41 = this.cipherState.w82 | this.cipherState.w22;
        this.cipherState.w72 = this.cipherState.w22 & (this.cipherState.w82 ^ -1);
        this.cipherState.w83 ^= this.cipherState.w63;
        this.cipherState.w46 = this.cipherState.w68 & this.cipherState.w83;
        this.cipherState.w46 ^= this.cipherState.w35;
        // (w64 and-not w46) ^ w46 equals w64 | w46, since the two terms have no bits in common.
        // The result is then cleared where w84 is set.
        this.cipherState.w35 = this.cipherState.w64 & (this.cipherState.w46 ^ -1);
        this.cipherState.w35 ^= this.cipherState.w46;
        this.cipherState.w35 &= this.cipherState.w84 ^ -1;
        // w68 & w83 is formed again, this time with w77, w64 and w81, and the result joins w35
        // before both land in w85. Only then is w83 widened by w68 and removed from w64.
        this.cipherState.w46 = this.cipherState.w68 & this.cipherState.w83;
        this.cipherState.w46 ^= this.cipherState.w77;
        this.cipherState.w46 &= this.cipherState.w64;
        this.cipherState.w46 ^= this.cipherState.w81;
        this.cipherState.w35 ^= this.cipherState.w46;
        this.cipherState.w85 ^= this.cipherState.w35;
        this.cipherState.w83 |= this.cipherState.w68;
        this.cipherState.w83 = this.cipherState.w64 & (this.cipherState.w83 ^ -1);
        // w70 is still its incoming value here. It is read again for w32 and w02 below, and is
        // rewritten only after w40 and w73 have been rebuilt.
        this.cipherState.w35 = this.cipherState.w63 | this.cipherState.w70;
        this.cipherState.w35 &= this.cipherState.w47 ^ -1;
        this.cipherState.w35 ^= this.cipherState.w62;
        this.cipherState.w35 &= this.cipherState.w80 ^ -1;
        this.cipherState.w62 = this.cipherState.w63 | this.cipherState.w66;
        this.cipherState.w62 ^= this.cipherState.w10;
        this.cipherState.w60 ^= this.cipherState.w62;
        this.cipherState.w53 ^= this.cipherState.w60;
        this.cipherState.w86 ^= this.cipherState.w62;
        this.cipherState.w86 = this.cipherState.w64 & (this.cipherState.w86 ^ -1);
        this.cipherState.w86 ^= this.cipherState.w32;
        // (w63 | w70) ^ w70 equals w63 and-not w70. It joins w45 (w48 and-not w63, and-not w47),
        // which is then ORed with w80 and later collects w38 before reaching w90.
        this.cipherState.w32 = this.cipherState.w63 | this.cipherState.w70;
        this.cipherState.w32 ^= this.cipherState.w70;
        this.cipherState.w45 ^= this.cipherState.w32;
        this.cipherState.w45 |= this.cipherState.w80;
        this.cipherState.w32 = this.cipherState.w63 | this.cipherState.w10;
        this.cipherState.w32 = this.cipherState.w68 & (this.cipherState.w32 ^ -1);
        this.cipherState.w32 ^= this.cipherState.w67;
        this.cipherState.w32 = this.cipherState.w64 & (this.cipherState.w32 ^ -1);
        this.cipherState.w32 ^= this.cipherState.w13;
        this.cipherState.w32 |= this.cipherState.w84;
        this.cipherState.w32 ^= this.cipherState.w57;
        this.cipherState.w87 ^= this.cipherState.w32;
        // w32 and w57 are derived from the new w87 and w42. w32 is read far below, where it is
        // ORed with w145.
        this.cipherState.w32 = this.cipherState.w42 & (this.cipherState.w87 ^ -1);
        this.cipherState.w57 = this.cipherState.w87 ^ this.cipherState.w42;
        this.cipherState.w67 = this.cipherState.w68 & (this.cipherState.w63 ^ -1);
        this.cipherState.w67 ^= this.cipherState.w61;
        this.cipherState.w83 ^= this.cipherState.w67;
        this.cipherState.w83 |= this.cipherState.w84;
        this.cipherState.w83 ^= this.cipherState.w53;
        this.cipherState.w88 ^= this.cipherState.w83;
        // With w88 finished, this block builds a bank of combinations of w88, w82 and w22 for
        // later steps. Several words start equal (w67, w61 and w62 here; w81 and w77; w37 and
        // w51). Later XORs steer them apart, so each assignment matters even when it repeats the
        // one before.
        this.cipherState.w83 = this.cipherState.w88 & (this.cipherState.w82 ^ -1);
        this.cipherState.w53 = this.cipherState.w88 & (this.cipherState.w22 ^ -1);
        this.cipherState.w67 = this.cipherState.w53 & (this.cipherState.w82 ^ -1);
        this.cipherState.w61 = this.cipherState.w53 & (this.cipherState.w82 ^ -1);
        this.cipherState.w62 = this.cipherState.w53 & (this.cipherState.w82 ^ -1);
        // (w82 | w88) ^ w88 equals w82 and-not w88.
        this.cipherState.w60 = this.cipherState.w82 | this.cipherState.w88;
        this.cipherState.w60 ^= this.cipherState.w88;
        this.cipherState.w46 = this.cipherState.w22 ^ this.cipherState.w88;
        this.cipherState.w81 = this.cipherState.w46 & (this.cipherState.w82 ^ -1);
        this.cipherState.w83 ^= this.cipherState.w46;
        this.cipherState.w77 = this.cipherState.w46 & (this.cipherState.w82 ^ -1);
        this.cipherState.w46 |= this.cipherState.w82;
        this.cipherState.w46 ^= this.cipherState.w22;
        this.cipherState.w41 ^= this.cipherState.w88;
        this.cipherState.w79 = this.cipherState.w82 | this.cipherState.w88;
        this.cipherState.w79 ^= this.cipherState.w53;
        this.cipherState.w78 = this.cipherState.w88 ^ this.cipherState.w82;
        this.cipherState.w37 = this.cipherState.w88 & (this.cipherState.w82 ^ -1);
        this.cipherState.w51 = this.cipherState.w88 & (this.cipherState.w82 ^ -1);
        this.cipherState.w44 = this.cipherState.w22 | this.cipherState.w88;
        this.cipherState.w72 ^= this.cipherState.w44;
        this.cipherState.w55 = this.cipherState.w82 | this.cipherState.w44;
        this.cipherState.w55 ^= this.cipherState.w53;
        this.cipherState.w62 ^= this.cipherState.w44;
        this.cipherState.w51 ^= this.cipherState.w44;
        // w44 is w22 | w88 here, so w44 and-not w88 is w22 and-not w88. w53 is reused as w82 | w44
        // right after w74 has taken that value in.
        this.cipherState.w53 = this.cipherState.w44 & (this.cipherState.w88 ^ -1);
        this.cipherState.w74 ^= this.cipherState.w53;
        this.cipherState.w53 = this.cipherState.w82 | this.cipherState.w44;
        this.cipherState.w28 = this.cipherState.w82 | this.cipherState.w88;
        // w27 changes meaning three times. First it is w22 and-not w88, feeding w01, w37, w18 and
        // w77. Then it is w22 & w88, feeding w81, w69, w61 and w11. Last it is w88 and-not that.
        // Each reader depends on the version current at its step.
        this.cipherState.w27 = this.cipherState.w22 & (this.cipherState.w88 ^ -1);
        this.cipherState.w01 = this.cipherState.w27 & (this.cipherState.w82 ^ -1);
        this.cipherState.w01 ^= this.cipherState.w22;
        this.cipherState.w37 ^= this.cipherState.w27;
        this.cipherState.w18 = this.cipherState.w27 & (this.cipherState.w82 ^ -1);
        this.cipherState.w18 ^= this.cipherState.w44;
        this.cipherState.w77 ^= this.cipherState.w27;
        this.cipherState.w27 = this.cipherState.w22 & this.cipherState.w88;
        this.cipherState.w81 ^= this.cipherState.w27;
        this.cipherState.w69 ^= this.cipherState.w27;
        this.cipherState.w61 ^= this.cipherState.w27;
        this.cipherState.w11 = this.cipherState.w82 | this.cipherState.w27;
        this.cipherState.w11 ^= this.cipherState.w22;
        this.cipherState.w27 = this.cipherState.w88 & (this.cipherState.w27 ^ -1);
        // w02 = (w70 and-not w63) ^ w48 feeds two paths. One runs through w89 with w47, w30 and
        // w80. The other runs through w71, w38 and w45 into w90.
        this.cipherState.w02 = this.cipherState.w70 & (this.cipherState.w63 ^ -1);
        this.cipherState.w02 ^= this.cipherState.w48;
        this.cipherState.w89 ^= this.cipherState.w02;
        this.cipherState.w89 &= this.cipherState.w47 ^ -1;
        this.cipherState.w89 ^= this.cipherState.w30;
        this.cipherState.w89 |= this.cipherState.w80;
        this.cipherState.w71 ^= this.cipherState.w02;
        this.cipherState.w38 ^= this.cipherState.w71;
        this.cipherState.w45 ^= this.cipherState.w38;
        this.cipherState.w90 ^= this.cipherState.w45;
        // w45 and w38 are rebuilt from the new w90 as w88 and-not w90 and w56 and-not w90. w45 is
        // read again once w115 is ready.
        this.cipherState.w45 = this.cipherState.w88 & (this.cipherState.w90 ^ -1);
        this.cipherState.w38 = this.cipherState.w56 & (this.cipherState.w90 ^ -1);
        // w73 and-not w63 joins w66. w40 then collects it along with w64, w34, w84, w86 and w91,
        // and that w40 is a key input for much of the rest of the round.
        this.cipherState.w73 &= this.cipherState.w63 ^ -1;
        this.cipherState.w73 ^= this.cipherState.w66;
        this.cipherState.w40 ^= this.cipherState.w73;
        this.cipherState.w40 &= this.cipherState.w64;
        this.cipherState.w40 ^= this.cipherState.w34;
        this.cipherState.w40 |= this.cipherState.w84;
        this.cipherState.w40 ^= this.cipherState.w86;
        this.cipherState.w40 ^= this.cipherState.w91;
        // From w40 and w43 come w86 = w43 | w40 and w34 = w40 and-not w43, and w73 becomes w31 |
        // w40. All three are read again much further down, where w29 is combined with w31 and w43.
        this.cipherState.w86 = this.cipherState.w43 | this.cipherState.w40;
        this.cipherState.w34 = this.cipherState.w40 & (this.cipherState.w43 ^ -1);
        this.cipherState.w73 = this.cipherState.w31 | this.cipherState.w40;
        // (w70 and-not w63 and-not w65) ^ w63 equals w63 | (w70 and-not w65), because the two
        // terms share no bits. It is then widened by w47, XORed with w92 and passed through w35
        // into w26.
        this.cipherState.w70 &= this.cipherState.w63 ^ -1;
        this.cipherState.w70 &= this.cipherState.w65 ^ -1;
        this.cipherState.w70 ^= this.cipherState.w63;
        this.cipherState.w70 |= this.cipherState.w47;
        this.cipherState.w70 ^= this.cipherState.w92;
        this.cipherState.w35 ^= this.cipherState.w70;
        this.cipherState.w26 ^= this.cipherState.w35;
        // w35 = (((w48 and-not w63) ^ w64) and-not w65) ^ w76 travels through w75 and w89 into
        // w93. w89 is then reused as w93 | w06.
        this.cipherState.w35 = this.cipherState.w48 & (this.cipherState.w63 ^ -1);
        this.cipherState.w35 ^= this.cipherState.w64;
        this.cipherState.w35 &= this.cipherState.w65 ^ -1;
        this.cipherState.w35 ^= this.cipherState.w76;
        this.cipherState.w75 ^= this.cipherState.w35;
        this.cipherState.w89 ^= this.cipherState.w75;
        this.cipherState.w93 ^= this.cipherState.w89;
        this.cipherState.w89 = this.cipherState.w93 | this.cipherState.w06;
        // w94 is read as an input here before being reused on the next group's first line. These
        // four steps mix it with w25, w95, w03 and w96 and fold it into w97.
        this.cipherState.w94 &= this.cipherState.w25 ^ -1;
        this.cipherState.w94 ^= this.cipherState.w95;
        this.cipherState.w94 &= this.cipherState.w03;
        this.cipherState.w94 ^= this.cipherState.w96;
        this.cipherState.w97 ^= this.cipherState.w94;
        this.cipherState.w94 = this.cipherState.w98 ^ this.cipherState.w97;
        // w96 = w97 and-not w99 splits w54. w95 gets w54's bits where w96 is set, and w96 is
        // replaced by w54's bits where it was clear.
        this.cipherState.w96 = this.cipherState.w97 & (this.cipherState.w99 ^ -1);
        this.cipherState.w95 = this.cipherState.w54 & this.cipherState.w96;
        this.cipherState.w96 = this.cipherState.w54 & (this.cipherState.w96 ^ -1);
        this.cipherState.w96 ^= this.cipherState.w100;
        this.cipherState.w96 &= this.cipherState.w101;
        this.cipherState.w75 = this.cipherState.w97 & (this.cipherState.w102 ^ -1);
        this.cipherState.w75 ^= this.cipherState.w99;
        this.cipherState.w75 &= this.cipherState.w54;
        this.cipherState.w35 = this.cipherState.w97 & (this.cipherState.w99 ^ -1);
        this.cipherState.w35 ^= this.cipherState.w102;
        this.cipherState.w76 = this.cipherState.w54 & this.cipherState.w35;
        this.cipherState.w76 ^= this.cipherState.w94;
        this.cipherState.w96 ^= this.cipherState.w76;
        this.cipherState.w76 = this.cipherState.w54 | this.cipherState.w35;
        this.cipherState.w76 &= this.cipherState.w101;
        this.cipherState.w94 = this.cipherState.w97 & this.cipherState.w99;
        this.cipherState.w94 ^= this.cipherState.w103;
        this.cipherState.w70 = this.cipherState.w54 & this.cipherState.w94;
        this.cipherState.w94 &= this.cipherState.w54;
        this.cipherState.w92 = this.cipherState.w97 & this.cipherState.w99;
        this.cipherState.w92 ^= this.cipherState.w102;
        this.cipherState.w92 = this.cipherState.w54 & (this.cipherState.w92 ^ -1);
        this.cipherState.w66 = this.cipherState.w97 & (this.cipherState.w99 ^ -1);
        this.cipherState.w66 ^= this.cipherState.w103;
        this.cipherState.w94 ^= this.cipherState.w66;
        this.cipherState.w94 = this.cipherState.w101 & (this.cipherState.w94 ^ -1);
        this.cipherState.w66 = this.cipherState.w97 & (this.cipherState.w99 ^ -1);
        this.cipherState.w66 ^= this.cipherState.w100;
        this.cipherState.w66 &= this.cipherState.w54;
        this.cipherState.w66 = this.cipherState.w101 & (this.cipherState.w66 ^ -1);
        // w103 was read as an input twice above, into w94 and w66, and only now is it reused as
        // w100 ^ w97. Likewise w104 and w98 are read in their own rebuilding steps before being
        // replaced.
        this.cipherState.w103 = this.cipherState.w100 ^ this.cipherState.w97;
        this.cipherState.w75 ^= this.cipherState.w103;
        this.cipherState.w103 &= this.cipherState.w54 ^ -1;
        this.cipherState.w104 = this.cipherState.w97 & (this.cipherState.w104 ^ -1);
        this.cipherState.w104 ^= this.cipherState.w100;
        this.cipherState.w103 ^= this.cipherState.w104;
        this.cipherState.w103 &= this.cipherState.w101;
        this.cipherState.w103 ^= this.cipherState.w75;
        this.cipherState.w103 |= this.cipherState.w52;
        this.cipherState.w75 = this.cipherState.w99 ^ this.cipherState.w97;
        this.cipherState.w75 &= this.cipherState.w54;
        this.cipherState.w75 ^= this.cipherState.w104;
        this.cipherState.w104 = this.cipherState.w97 & (this.cipherState.w105 ^ -1);
        this.cipherState.w95 ^= this.cipherState.w104;
        this.cipherState.w94 ^= this.cipherState.w95;
        this.cipherState.w94 &= this.cipherState.w52;
        // w98 was consumed by w94 near the start of this group before being reused here as (w97
        // and-not w98) ^ w105. w106 then takes it in, is inverted twice under w101 and w52, and
        // joins w96 before reaching w107.
        this.cipherState.w98 = this.cipherState.w97 & (this.cipherState.w98 ^ -1);
        this.cipherState.w98 ^= this.cipherState.w105;
        this.cipherState.w106 ^= this.cipherState.w98;
        this.cipherState.w106 = this.cipherState.w101 & (this.cipherState.w106 ^ -1);
        this.cipherState.w106 = this.cipherState.w52 & (this.cipherState.w106 ^ -1);
        this.cipherState.w106 ^= this.cipherState.w96;
        this.cipherState.w107 ^= this.cipherState.w106;
        this.cipherState.w70 ^= this.cipherState.w98;
        this.cipherState.w70 &= this.cipherState.w101;
        this.cipherState.w70 ^= this.cipherState.w75;
        this.cipherState.w70 &= this.cipherState.w52;
        // (w97 & w99) ^ w99 equals w99 and-not w97. It is inverted under w54 and combined with
        // w35, and the sum passes through w66 and w70 into w108.
        this.cipherState.w75 = this.cipherState.w97 & this.cipherState.w99;
        this.cipherState.w75 ^= this.cipherState.w99;
        this.cipherState.w75 = this.cipherState.w54 & (this.cipherState.w75 ^ -1);
        this.cipherState.w75 ^= this.cipherState.w35;
        this.cipherState.w66 ^= this.cipherState.w75;
        this.cipherState.w70 ^= this.cipherState.w66;
        this.cipherState.w108 ^= this.cipherState.w70;
        // w70 = w108 and-not w87 makes w75 = w108 and-not w70 equal to w108 & w87. Right after,
        // w106 = w108 and-not w06 makes w96 = w108 and-not w106 equal to w108 & w06.
        this.cipherState.w70 = this.cipherState.w108 & (this.cipherState.w87 ^ -1);
        this.cipherState.w75 = this.cipherState.w108 & (this.cipherState.w70 ^ -1);
        this.cipherState.w75 ^= this.cipherState.w42;
        this.cipherState.w35 = this.cipherState.w06 | this.cipherState.w108;
        this.cipherState.w98 = this.cipherState.w93 | this.cipherState.w35;
        this.cipherState.w106 = this.cipherState.w108 & (this.cipherState.w06 ^ -1);
        this.cipherState.w96 = this.cipherState.w108 & (this.cipherState.w106 ^ -1);
        this.cipherState.w105 = this.cipherState.w42 & (this.cipherState.w108 ^ -1);
        // w95 is w108 & w87 when w105, w104 and w02 read it. It becomes w87 and-not w108 before
        // w30, w104 and w19 read it again, so each of these reads must stay on its side of that
        // reassignment.
        this.cipherState.w95 = this.cipherState.w108 & this.cipherState.w87;
        this.cipherState.w105 ^= this.cipherState.w95;
        this.cipherState.w104 = this.cipherState.w42 & this.cipherState.w95;
        this.cipherState.w100 = this.cipherState.w06 ^ this.cipherState.w108;
        this.cipherState.w71 = this.cipherState.w42 & this.cipherState.w108;
        this.cipherState.w71 ^= this.cipherState.w70;
        this.cipherState.w02 = this.cipherState.w42 & this.cipherState.w108;
        this.cipherState.w02 ^= this.cipherState.w95;
        this.cipherState.w95 = this.cipherState.w87 & (this.cipherState.w108 ^ -1);
        this.cipherState.w30 = this.cipherState.w95 | this.cipherState.w108;
        this.cipherState.w30 ^= this.cipherState.w42;
        this.cipherState.w104 ^= this.cipherState.w95;
        this.cipherState.w19 = this.cipherState.w42 & this.cipherState.w108;
        this.cipherState.w19 ^= this.cipherState.w95;
        this.cipherState.w95 = this.cipherState.w42 & (this.cipherState.w108 ^ -1);
        this.cipherState.w95 ^= this.cipherState.w70;
        this.cipherState.w07 = this.cipherState.w42 & (this.cipherState.w108 ^ -1);
        this.cipherState.w15 = this.cipherState.w06 & (this.cipherState.w108 ^ -1);
        this.cipherState.w14 = this.cipherState.w108 | this.cipherState.w15;
        // With w05 = w87 ^ w108, the next pairs give w09 = (w42 and-not w05) ^ w05, which is w42 |
        // w05, and w109 = (w42 & w05) ^ w05, which is w05 and-not w42. For w42 1100 and w05 1010,
        // w09 is 1110 and w109 is 0010.
        this.cipherState.w05 = this.cipherState.w87 ^ this.cipherState.w108;
        this.cipherState.w09 = this.cipherState.w42 & (this.cipherState.w05 ^ -1);
        this.cipherState.w09 ^= this.cipherState.w05;
        this.cipherState.w109 = this.cipherState.w42 & this.cipherState.w05;
        this.cipherState.w109 ^= this.cipherState.w05;
        this.cipherState.w07 ^= this.cipherState.w05;
        this.cipherState.w110 = this.cipherState.w42 & this.cipherState.w05;
        this.cipherState.w110 ^= this.cipherState.w108;
        this.cipherState.w111 = this.cipherState.w42 & this.cipherState.w108;
        this.cipherState.w111 ^= this.cipherState.w87;
        this.cipherState.w112 = this.cipherState.w06 & this.cipherState.w108;
        // w103, last ORed with w52 above, takes in w66 and lands in w113. w114 then cascades
        // through w92, w76 and w94 into w115.
        this.cipherState.w103 ^= this.cipherState.w66;
        this.cipherState.w113 ^= this.cipherState.w103;
        this.cipherState.w114 &= this.cipherState.w97;
        this.cipherState.w114 ^= this.cipherState.w99;
        this.cipherState.w92 ^= this.cipherState.w114;
        this.cipherState.w76 ^= this.cipherState.w92;
        this.cipherState.w94 ^= this.cipherState.w76;
        this.cipherState.w115 ^= this.cipherState.w94;
        // w45 here is still w88 and-not w90. The new w115 keeps only the bits that are clear in
        // that value.
        this.cipherState.w45 = this.cipherState.w115 & (this.cipherState.w45 ^ -1);
        // w91 and w117 are read as inputs here and mixed with w25, w116, w23, w03 and w24 into
        // w118, which the next group is keyed on.
        this.cipherState.w91 &= this.cipherState.w25;
        this.cipherState.w91 ^= this.cipherState.w116;
        this.cipherState.w91 |= this.cipherState.w23;
        this.cipherState.w117 ^= this.cipherState.w91;
        this.cipherState.w117 &= this.cipherState.w03 ^ -1;
        this.cipherState.w117 ^= this.cipherState.w24;
        this.cipherState.w118 ^= this.cipherState.w117;
        // w24 and w117 both end as w120 | (w118 and-not w119). Later w117 takes w135 and w124
        // while w24 takes w92, so the two are kept as separate words.
        this.cipherState.w117 = this.cipherState.w118 & (this.cipherState.w119 ^ -1);
        this.cipherState.w24 = this.cipherState.w120 | this.cipherState.w117;
        this.cipherState.w117 |= this.cipherState.w120;
        this.cipherState.w121 &= this.cipherState.w118;
        this.cipherState.w121 ^= this.cipherState.w122;
        // Many steps in this group use the same two-stage gate: combine with w118 and XOR a
        // partner, invert under w123, then invert again under w17. These double gates feed w138,
        // w142 and, further on, w145 and w147.
        this.cipherState.w121 = this.cipherState.w123 & (this.cipherState.w121 ^ -1);
        this.cipherState.w124 = this.cipherState.w118 & (this.cipherState.w124 ^ -1);
        this.cipherState.w124 ^= this.cipherState.w125;
        this.cipherState.w125 = this.cipherState.w118 & (this.cipherState.w119 ^ -1);
        this.cipherState.w125 ^= this.cipherState.w119;
        this.cipherState.w125 &= this.cipherState.w120;
        this.cipherState.w126 = this.cipherState.w118 & (this.cipherState.w126 ^ -1);
        this.cipherState.w126 ^= this.cipherState.w127;
        this.cipherState.w126 = this.cipherState.w123 & (this.cipherState.w126 ^ -1);
        this.cipherState.w128 &= this.cipherState.w118 ^ -1;
        this.cipherState.w127 = this.cipherState.w118 & (this.cipherState.w120 ^ -1);
        this.cipherState.w122 = this.cipherState.w118 & this.cipherState.w119;
        this.cipherState.w91 = this.cipherState.w118 & (this.cipherState.w129 ^ -1);
        this.cipherState.w91 ^= this.cipherState.w130;
        this.cipherState.w23 = this.cipherState.w118 & this.cipherState.w131;
        this.cipherState.w23 ^= this.cipherState.w132;
        this.cipherState.w23 = this.cipherState.w123 & (this.cipherState.w23 ^ -1);
        this.cipherState.w133 = this.cipherState.w118 & (this.cipherState.w133 ^ -1);
        this.cipherState.w133 ^= this.cipherState.w134;
        this.cipherState.w133 = this.cipherState.w123 & (this.cipherState.w133 ^ -1);
        this.cipherState.w133 ^= this.cipherState.w124;
        // (w118 & w119) ^ w119 equals w119 and-not w118, which is then cleared where w120 is set.
        this.cipherState.w124 = this.cipherState.w118 & this.cipherState.w119;
        this.cipherState.w124 ^= this.cipherState.w119;
        this.cipherState.w124 &= this.cipherState.w120 ^ -1;
        this.cipherState.w134 = this.cipherState.w135 | this.cipherState.w118;
        this.cipherState.w134 ^= this.cipherState.w130;
        this.cipherState.w23 ^= this.cipherState.w134;
        this.cipherState.w134 = this.cipherState.w118 & this.cipherState.w130;
        this.cipherState.w134 ^= this.cipherState.w136;
        this.cipherState.w134 &= this.cipherState.w123;
        this.cipherState.w134 ^= this.cipherState.w137;
        this.cipherState.w134 = this.cipherState.w17 & (this.cipherState.w134 ^ -1);
        this.cipherState.w134 ^= this.cipherState.w133;
        this.cipherState.w138 ^= this.cipherState.w134;
        this.cipherState.w139 = this.cipherState.w118 & (this.cipherState.w139 ^ -1);
        this.cipherState.w139 ^= this.cipherState.w135;
        this.cipherState.w139 &= this.cipherState.w123;
        this.cipherState.w139 ^= this.cipherState.w91;
        this.cipherState.w140 = this.cipherState.w118 & (this.cipherState.w140 ^ -1);
        this.cipherState.w140 ^= this.cipherState.w136;
        this.cipherState.w121 ^= this.cipherState.w140;
        this.cipherState.w131 &= this.cipherState.w118;
        this.cipherState.w131 ^= this.cipherState.w141;
        this.cipherState.w131 = this.cipherState.w17 & (this.cipherState.w131 ^ -1);
        this.cipherState.w131 ^= this.cipherState.w121;
        this.cipherState.w142 ^= this.cipherState.w131;
        // With w142 finished, w131 and w141 serve as scratch built from it and from w88, w90 and
        // w115. Each is reused several times, so their readers rely on the order of the rewrites
        // below.
        this.cipherState.w131 = this.cipherState.w142 | this.cipherState.w88;
        this.cipherState.w121 = this.cipherState.w142 & (this.cipherState.w90 ^ -1);
        this.cipherState.w141 = this.cipherState.w142 ^ this.cipherState.w88;
        this.cipherState.w140 = this.cipherState.w141 & (this.cipherState.w90 ^ -1);
        this.cipherState.w140 ^= this.cipherState.w142;
        this.cipherState.w140 = this.cipherState.w115 & (this.cipherState.w140 ^ -1);
        this.cipherState.w136 = this.cipherState.w141 & (this.cipherState.w90 ^ -1);
        this.cipherState.w136 ^= this.cipherState.w131;
        this.cipherState.w136 = this.cipherState.w115 & (this.cipherState.w136 ^ -1);
        this.cipherState.w131 = this.cipherState.w141 & (this.cipherState.w90 ^ -1);
        this.cipherState.w131 ^= this.cipherState.w88;
        this.cipherState.w45 ^= this.cipherState.w131;
        this.cipherState.w121 ^= this.cipherState.w141;
        this.cipherState.w121 &= this.cipherState.w115;
        this.cipherState.w131 = this.cipherState.w90 | this.cipherState.w141;
        this.cipherState.w131 ^= this.cipherState.w142;
        this.cipherState.w136 ^= this.cipherState.w131;
        // (w90 | w141) ^ w141 equals w90 and-not w141. That value is then split by w115: w141 gets
        // the bits where w115 is set, and w131 the bits where it is clear.
        this.cipherState.w131 = this.cipherState.w90 | this.cipherState.w141;
        this.cipherState.w131 ^= this.cipherState.w141;
        this.cipherState.w141 = this.cipherState.w131 & this.cipherState.w115;
        this.cipherState.w131 &= this.cipherState.w115 ^ -1;
        this.cipherState.w91 = this.cipherState.w88 & (this.cipherState.w142 ^ -1);
        this.cipherState.w135 = this.cipherState.w90 | this.cipherState.w91;
        this.cipherState.w134 = this.cipherState.w115 & (this.cipherState.w91 ^ -1);
        this.cipherState.w141 ^= this.cipherState.w91;
        this.cipherState.w141 |= this.cipherState.w36;
        this.cipherState.w133 = this.cipherState.w91 & (this.cipherState.w90 ^ -1);
        this.cipherState.w137 = this.cipherState.w90 | this.cipherState.w142;
        this.cipherState.w132 = this.cipherState.w88 & this.cipherState.w142;
        this.cipherState.w137 ^= this.cipherState.w132;
        this.cipherState.w121 ^= this.cipherState.w137;
        this.cipherState.w141 ^= this.cipherState.w121;
        this.cipherState.w121 = this.cipherState.w142 & (this.cipherState.w88 ^ -1);
        this.cipherState.w137 = this.cipherState.w121 & (this.cipherState.w90 ^ -1);
        this.cipherState.w137 ^= this.cipherState.w91;
        this.cipherState.w134 ^= this.cipherState.w137;
        this.cipherState.w134 |= this.cipherState.w36;
        this.cipherState.w134 ^= this.cipherState.w136;
        // w136 and w134 split w59 by the same value. w136 keeps w59's bits that are clear in w134,
        // and w134 keeps its own bits that are clear in w59. Both then take w131 and go into w52
        // and w68.
        this.cipherState.w136 = this.cipherState.w59 & (this.cipherState.w134 ^ -1);
        this.cipherState.w134 &= this.cipherState.w59 ^ -1;
        this.cipherState.w137 = this.cipherState.w115 & (this.cipherState.w121 ^ -1);
        this.cipherState.w137 ^= this.cipherState.w133;
        this.cipherState.w137 &= this.cipherState.w36 ^ -1;
        this.cipherState.w135 ^= this.cipherState.w121;
        this.cipherState.w140 ^= this.cipherState.w135;
        this.cipherState.w137 ^= this.cipherState.w140;
        // w143 gets (w59 | w137) ^ w141, and w137 keeps (w59 & w137) ^ w141 ^ w123. That w137 is
        // read far below as a key beside w116 and w118.
        this.cipherState.w140 = this.cipherState.w59 | this.cipherState.w137;
        this.cipherState.w140 ^= this.cipherState.w141;
        this.cipherState.w143 ^= this.cipherState.w140;
        this.cipherState.w137 &= this.cipherState.w59;
        this.cipherState.w137 ^= this.cipherState.w141;
        this.cipherState.w137 ^= this.cipherState.w123;
        this.cipherState.w131 ^= this.cipherState.w121;
        this.cipherState.w131 |= this.cipherState.w36;
        this.cipherState.w131 ^= this.cipherState.w45;
        this.cipherState.w134 ^= this.cipherState.w131;
        this.cipherState.w68 ^= this.cipherState.w134;
        this.cipherState.w136 ^= this.cipherState.w131;
        this.cipherState.w52 ^= this.cipherState.w136;
        this.cipherState.w130 = this.cipherState.w118 & (this.cipherState.w130 ^ -1);
        this.cipherState.w130 ^= this.cipherState.w144;
        this.cipherState.w126 ^= this.cipherState.w130;
        this.cipherState.w126 = this.cipherState.w17 & (this.cipherState.w126 ^ -1);
        this.cipherState.w126 ^= this.cipherState.w139;
        this.cipherState.w145 ^= this.cipherState.w126;
        // w139 and w130 both start as w145 and-not w90, and w130 is then ANDed with w56, making it
        // equal to w144. w131 = w90 | w145 then splits w56 into w134 (bits clear in w131) and w131
        // (bits set).
        this.cipherState.w126 = this.cipherState.w145 | this.cipherState.w32;
        this.cipherState.w139 = this.cipherState.w145 & (this.cipherState.w90 ^ -1);
        this.cipherState.w130 = this.cipherState.w145 & (this.cipherState.w90 ^ -1);
        this.cipherState.w144 = this.cipherState.w130 & this.cipherState.w56;
        this.cipherState.w130 &= this.cipherState.w56;
        this.cipherState.w136 = this.cipherState.w56 | this.cipherState.w145;
        this.cipherState.w136 &= this.cipherState.w36 ^ -1;
        this.cipherState.w131 = this.cipherState.w90 | this.cipherState.w145;
        this.cipherState.w134 = this.cipherState.w56 & (this.cipherState.w131 ^ -1);
        this.cipherState.w131 &= this.cipherState.w56;
        this.cipherState.w129 &= this.cipherState.w118;
        this.cipherState.w129 ^= this.cipherState.w146;
        this.cipherState.w129 = this.cipherState.w123 & (this.cipherState.w129 ^ -1);
        this.cipherState.w129 ^= this.cipherState.w128;
        this.cipherState.w129 = this.cipherState.w17 & (this.cipherState.w129 ^ -1);
        this.cipherState.w129 ^= this.cipherState.w23;
        this.cipherState.w147 ^= this.cipherState.w129;
        // With w147 finished, a bank is built from w147, w85, w113 and w22, mostly gated by w39
        // and w58. It feeds w84, w48, w148 and w99.
        this.cipherState.w129 = this.cipherState.w147 & (this.cipherState.w85 ^ -1);
        this.cipherState.w129 &= this.cipherState.w21 ^ -1;
        this.cipherState.w23 = this.cipherState.w147 | this.cipherState.w113;
        // (w85 | w23) ^ w23 equals w85 and-not w23. It is masked by w22 and later takes in w133.
        this.cipherState.w128 = this.cipherState.w85 | this.cipherState.w23;
        this.cipherState.w128 ^= this.cipherState.w23;
        this.cipherState.w128 &= this.cipherState.w22;
        this.cipherState.w146 = this.cipherState.w23 & (this.cipherState.w85 ^ -1);
        this.cipherState.w146 ^= this.cipherState.w147;
        this.cipherState.w45 = this.cipherState.w22 & this.cipherState.w146;
        this.cipherState.w146 &= this.cipherState.w22 ^ -1;
        // w121 and w141 start equal as w23 and-not w85 and diverge later: w141 takes w116 and w121
        // takes w146.
        this.cipherState.w121 = this.cipherState.w23 & (this.cipherState.w85 ^ -1);
        this.cipherState.w141 = this.cipherState.w23 & (this.cipherState.w85 ^ -1);
        this.cipherState.w140 = this.cipherState.w23 & (this.cipherState.w113 ^ -1);
        this.cipherState.w135 = this.cipherState.w85 | this.cipherState.w140;
        this.cipherState.w135 ^= this.cipherState.w147;
        this.cipherState.w140 |= this.cipherState.w85;
        this.cipherState.w140 |= this.cipherState.w22;
        this.cipherState.w133 = this.cipherState.w147 & (this.cipherState.w113 ^ -1);
        this.cipherState.w91 = this.cipherState.w133 & (this.cipherState.w85 ^ -1);
        this.cipherState.w91 ^= this.cipherState.w113;
        this.cipherState.w133 &= this.cipherState.w85 ^ -1;
        this.cipherState.w132 = this.cipherState.w147 & (this.cipherState.w85 ^ -1);
        this.cipherState.w116 = this.cipherState.w147 ^ this.cipherState.w113;
        this.cipherState.w94 = this.cipherState.w116 & (this.cipherState.w85 ^ -1);
        this.cipherState.w76 = this.cipherState.w22 | this.cipherState.w94;
        this.cipherState.w76 ^= this.cipherState.w135;
        this.cipherState.w94 &= this.cipherState.w22 ^ -1;
        this.cipherState.w94 ^= this.cipherState.w91;
        this.cipherState.w141 ^= this.cipherState.w116;
        this.cipherState.w141 &= this.cipherState.w22 ^ -1;
        this.cipherState.w141 ^= this.cipherState.w135;
        this.cipherState.w141 |= this.cipherState.w39;
        this.cipherState.w146 ^= this.cipherState.w116;
        this.cipherState.w133 ^= this.cipherState.w116;
        this.cipherState.w91 = this.cipherState.w22 & this.cipherState.w133;
        this.cipherState.w91 |= this.cipherState.w39;
        this.cipherState.w91 ^= this.cipherState.w76;
        this.cipherState.w133 = this.cipherState.w22 & (this.cipherState.w133 ^ -1);
        this.cipherState.w133 ^= this.cipherState.w135;
        this.cipherState.w141 ^= this.cipherState.w133;
        this.cipherState.w133 = this.cipherState.w147 & (this.cipherState.w85 ^ -1);
        this.cipherState.w133 ^= this.cipherState.w147;
        this.cipherState.w135 = this.cipherState.w133 & (this.cipherState.w22 ^ -1);
        this.cipherState.w128 ^= this.cipherState.w133;
        this.cipherState.w76 = this.cipherState.w85 | this.cipherState.w147;
        this.cipherState.w76 ^= this.cipherState.w23;
        this.cipherState.w76 |= this.cipherState.w22;
        this.cipherState.w76 ^= this.cipherState.w85;
        this.cipherState.w76 |= this.cipherState.w39;
        this.cipherState.w76 ^= this.cipherState.w146;
        this.cipherState.w146 = this.cipherState.w147 & this.cipherState.w113;
        this.cipherState.w23 = this.cipherState.w113 & (this.cipherState.w146 ^ -1);
        this.cipherState.w23 |= this.cipherState.w85;
        this.cipherState.w92 = this.cipherState.w146 ^ this.cipherState.w85;
        this.cipherState.w45 ^= this.cipherState.w92;
        this.cipherState.w45 &= this.cipherState.w39 ^ -1;
        this.cipherState.w135 ^= this.cipherState.w146;
        this.cipherState.w135 &= this.cipherState.w39 ^ -1;
        this.cipherState.w146 = this.cipherState.w113 & (this.cipherState.w147 ^ -1);
        this.cipherState.w114 = this.cipherState.w146 & (this.cipherState.w22 ^ -1);
        this.cipherState.w114 ^= this.cipherState.w133;
        this.cipherState.w114 &= this.cipherState.w39 ^ -1;
        this.cipherState.w114 ^= this.cipherState.w128;
        this.cipherState.w114 = this.cipherState.w58 & (this.cipherState.w114 ^ -1);
        this.cipherState.w128 = this.cipherState.w146 & (this.cipherState.w85 ^ -1);
        this.cipherState.w140 ^= this.cipherState.w128;
        this.cipherState.w140 &= this.cipherState.w58;
        this.cipherState.w140 ^= this.cipherState.w141;
        this.cipherState.w84 ^= this.cipherState.w140;
        this.cipherState.w23 ^= this.cipherState.w146;
        this.cipherState.w23 = this.cipherState.w22 & (this.cipherState.w23 ^ -1);
        this.cipherState.w23 ^= this.cipherState.w116;
        this.cipherState.w45 ^= this.cipherState.w23;
        this.cipherState.w114 ^= this.cipherState.w45;
        this.cipherState.w48 ^= this.cipherState.w114;
        // The newly updated w48 and w52 give w114 = w48 & w52 and w45 = w48 and-not w52. w23 =
        // (w48 and-not w52) ^ w52 equals w48 | w52.
        this.cipherState.w114 = this.cipherState.w48 & this.cipherState.w52;
        this.cipherState.w45 = this.cipherState.w48 & (this.cipherState.w52 ^ -1);
        this.cipherState.w23 = this.cipherState.w48 & (this.cipherState.w52 ^ -1);
        this.cipherState.w23 ^= this.cipherState.w52;
        this.cipherState.w121 ^= this.cipherState.w146;
        this.cipherState.w121 &= this.cipherState.w22 ^ -1;
        this.cipherState.w121 ^= this.cipherState.w92;
        this.cipherState.w135 ^= this.cipherState.w121;
        this.cipherState.w135 = this.cipherState.w58 & (this.cipherState.w135 ^ -1);
        this.cipherState.w135 ^= this.cipherState.w76;
        this.cipherState.w148 ^= this.cipherState.w135;
        this.cipherState.w146 ^= this.cipherState.w85;
        this.cipherState.w146 = this.cipherState.w22 & (this.cipherState.w146 ^ -1);
        this.cipherState.w146 ^= this.cipherState.w85;
        this.cipherState.w146 |= this.cipherState.w39;
        this.cipherState.w146 ^= this.cipherState.w94;
        this.cipherState.w146 &= this.cipherState.w58;
        this.cipherState.w146 ^= this.cipherState.w91;
        this.cipherState.w99 ^= this.cipherState.w146;
        // w25 is read as an input here before being reused below as w118 & w152. The two and-not
        // gates mix in w149, w150, w03 and w151 on the way into w152.
        this.cipherState.w25 = this.cipherState.w149 & (this.cipherState.w25 ^ -1);
        this.cipherState.w25 ^= this.cipherState.w150;
        this.cipherState.w25 = this.cipherState.w03 & (this.cipherState.w25 ^ -1);
        this.cipherState.w25 ^= this.cipherState.w151;
        this.cipherState.w152 ^= this.cipherState.w25;
        this.cipherState.w122 ^= this.cipherState.w152;
        this.cipherState.w122 |= this.cipherState.w120;
        this.cipherState.w25 = this.cipherState.w118 & this.cipherState.w152;
        this.cipherState.w151 = this.cipherState.w119 & this.cipherState.w152;
        // With w151 = w119 & w152, w03 = w152 and-not w151 works out to w152 and-not w119. With
        // w152 1100 and w119 1010, w151 is 1000 and w03 is 0100.
        this.cipherState.w03 = this.cipherState.w152 & (this.cipherState.w151 ^ -1);
        this.cipherState.w150 = this.cipherState.w118 & (this.cipherState.w03 ^ -1);
        this.cipherState.w150 ^= this.cipherState.w03;
        this.cipherState.w150 |= this.cipherState.w120;
        this.cipherState.w03 = this.cipherState.w118 & (this.cipherState.w151 ^ -1);
        this.cipherState.w03 ^= this.cipherState.w151;
        this.cipherState.w03 &= this.cipherState.w120 ^ -1;
        // w151 splits w120 into w149 (bits clear in w151) and w91 (bits set). w146 and w94 both
        // start as w118 and-not w151 and are later steered apart by w135 and w25.
        this.cipherState.w149 = this.cipherState.w120 & (this.cipherState.w151 ^ -1);
        this.cipherState.w146 = this.cipherState.w118 & (this.cipherState.w151 ^ -1);
        this.cipherState.w91 = this.cipherState.w120 & this.cipherState.w151;
        this.cipherState.w94 = this.cipherState.w118 & (this.cipherState.w151 ^ -1);
        this.cipherState.w135 = this.cipherState.w118 & this.cipherState.w151;
        this.cipherState.w135 ^= this.cipherState.w152;
        this.cipherState.w117 ^= this.cipherState.w135;
        this.cipherState.w117 &= this.cipherState.w153;
        this.cipherState.w03 ^= this.cipherState.w135;
        this.cipherState.w76 = this.cipherState.w152 & (this.cipherState.w119 ^ -1);
        this.cipherState.w121 = this.cipherState.w118 & this.cipherState.w76;
        this.cipherState.w121 ^= this.cipherState.w76;
        this.cipherState.w149 ^= this.cipherState.w121;
        this.cipherState.w149 = this.cipherState.w153 & (this.cipherState.w149 ^ -1);
        this.cipherState.w121 &= this.cipherState.w120 ^ -1;
        this.cipherState.w92 = this.cipherState.w118 & this.cipherState.w76;
        this.cipherState.w92 ^= this.cipherState.w119;
        this.cipherState.w24 ^= this.cipherState.w92;
        this.cipherState.w24 = this.cipherState.w153 & (this.cipherState.w24 ^ -1);
        this.cipherState.w24 ^= this.cipherState.w121;
        this.cipherState.w24 = this.cipherState.w123 & (this.cipherState.w24 ^ -1);
        this.cipherState.w25 ^= this.cipherState.w76;
        this.cipherState.w122 ^= this.cipherState.w25;
        this.cipherState.w122 = this.cipherState.w153 & (this.cipherState.w122 ^ -1);
        this.cipherState.w25 = this.cipherState.w118 & this.cipherState.w76;
        this.cipherState.w25 ^= this.cipherState.w151;
        this.cipherState.w91 ^= this.cipherState.w25;
        this.cipherState.w91 = this.cipherState.w153 & (this.cipherState.w91 ^ -1);
        this.cipherState.w91 ^= this.cipherState.w03;
        this.cipherState.w03 = this.cipherState.w120 & (this.cipherState.w25 ^ -1);
        this.cipherState.w03 ^= this.cipherState.w135;
        this.cipherState.w122 ^= this.cipherState.w03;
        this.cipherState.w122 &= this.cipherState.w123;
        this.cipherState.w03 = this.cipherState.w152 & (this.cipherState.w120 ^ -1);
        // w135 becomes w119 ^ w152. w151 and the second w121 both start from w118 and-not w135,
        // while the first w121, w135 ^ w118, is folded into w150.
        this.cipherState.w135 = this.cipherState.w119 ^ this.cipherState.w152;
        this.cipherState.w151 = this.cipherState.w118 & (this.cipherState.w135 ^ -1);
        this.cipherState.w121 = this.cipherState.w135 ^ this.cipherState.w118;
        this.cipherState.w150 ^= this.cipherState.w121;
        this.cipherState.w121 = this.cipherState.w118 & (this.cipherState.w135 ^ -1);
        this.cipherState.w121 ^= this.cipherState.w76;
        this.cipherState.w121 ^= this.cipherState.w120;
        this.cipherState.w146 ^= this.cipherState.w135;
        this.cipherState.w124 ^= this.cipherState.w146;
        this.cipherState.w117 ^= this.cipherState.w124;
        this.cipherState.w117 = this.cipherState.w123 & (this.cipherState.w117 ^ -1);
        this.cipherState.w124 = this.cipherState.w120 & (this.cipherState.w152 ^ -1);
        this.cipherState.w124 ^= this.cipherState.w25;
        this.cipherState.w124 &= this.cipherState.w153;
        this.cipherState.w25 = this.cipherState.w152 | this.cipherState.w119;
        this.cipherState.w94 ^= this.cipherState.w25;
        this.cipherState.w03 ^= this.cipherState.w94;
        this.cipherState.w124 ^= this.cipherState.w03;
        this.cipherState.w122 ^= this.cipherState.w124;
        // The sum of the long w122 chain reaches w29. The next step rewrites w122 as (w29 and-not
        // w31) ^ w29, which equals w29 & w31.
        this.cipherState.w29 ^= this.cipherState.w122;
        this.cipherState.w122 = this.cipherState.w29 & (this.cipherState.w31 ^ -1);
        this.cipherState.w122 ^= this.cipherState.w29;
        this.cipherState.w122 |= this.cipherState.w43;
        // w124 = w29 ^ w85, together with the finished w147 and w21, drives this bank. w107 and
        // w26 gate the products that reach w116 and, later, w65.
        this.cipherState.w124 = this.cipherState.w29 ^ this.cipherState.w85;
        this.cipherState.w03 = this.cipherState.w147 & this.cipherState.w124;
        this.cipherState.w03 ^= this.cipherState.w85;
        this.cipherState.w94 = this.cipherState.w124 ^ this.cipherState.w147;
        this.cipherState.w146 = this.cipherState.w21 | this.cipherState.w124;
        this.cipherState.w135 = this.cipherState.w147 & this.cipherState.w124;
        this.cipherState.w76 = this.cipherState.w147 & this.cipherState.w29;
        this.cipherState.w92 = this.cipherState.w85 | this.cipherState.w29;
        this.cipherState.w92 = this.cipherState.w147 & (this.cipherState.w92 ^ -1);
        this.cipherState.w92 &= this.cipherState.w21 ^ -1;
        this.cipherState.w116 = this.cipherState.w29 & this.cipherState.w85;
        this.cipherState.w140 = this.cipherState.w147 & this.cipherState.w116;
        this.cipherState.w140 ^= this.cipherState.w116;
        this.cipherState.w146 ^= this.cipherState.w140;
        this.cipherState.w146 = this.cipherState.w107 & (this.cipherState.w146 ^ -1);
        this.cipherState.w146 |= this.cipherState.w26;
        this.cipherState.w140 &= this.cipherState.w21 ^ -1;
        this.cipherState.w141 = this.cipherState.w21 | this.cipherState.w116;
        this.cipherState.w141 ^= this.cipherState.w94;
        this.cipherState.w116 &= this.cipherState.w21 ^ -1;
        this.cipherState.w116 ^= this.cipherState.w03;
        this.cipherState.w116 = this.cipherState.w107 & (this.cipherState.w116 ^ -1);
        this.cipherState.w94 = this.cipherState.w29 & (this.cipherState.w40 ^ -1);
        this.cipherState.w128 = this.cipherState.w94 ^ this.cipherState.w31;
        this.cipherState.w128 &= this.cipherState.w43 ^ -1;
        this.cipherState.w133 = this.cipherState.w31 | this.cipherState.w94;
        this.cipherState.w133 ^= this.cipherState.w94;
        this.cipherState.w128 ^= this.cipherState.w133;
        this.cipherState.w133 = this.cipherState.w94 & (this.cipherState.w31 ^ -1);
        // w94 is w29 and-not w40 here, so w40 | w94 equals w40 | w29. w66 keeps that value's bits
        // that are clear in w31, and w154 is its XOR with w31. w103 is narrowed to match w66 right
        // after w155 has read w66.
        this.cipherState.w103 = this.cipherState.w40 | this.cipherState.w94;
        this.cipherState.w66 = this.cipherState.w103 & (this.cipherState.w31 ^ -1);
        this.cipherState.w154 = this.cipherState.w103 ^ this.cipherState.w31;
        this.cipherState.w155 = this.cipherState.w43 | this.cipherState.w154;
        this.cipherState.w155 ^= this.cipherState.w66;
        this.cipherState.w155 &= this.cipherState.w26 ^ -1;
        this.cipherState.w103 &= this.cipherState.w31 ^ -1;
        // w156 and w158 both equal w29 and-not w31, the same term w122 started from above. Later
        // each takes in a different version of w164: w158 gets w29 ^ w40, and w156 gets w40
        // and-not w29.
        this.cipherState.w156 = this.cipherState.w29 & (this.cipherState.w31 ^ -1);
        this.cipherState.w157 = this.cipherState.w31 | this.cipherState.w29;
        this.cipherState.w158 = this.cipherState.w29 & (this.cipherState.w31 ^ -1);
        this.cipherState.w159 = this.cipherState.w85 & (this.cipherState.w29 ^ -1);
        this.cipherState.w92 ^= this.cipherState.w159;
        this.cipherState.w116 ^= this.cipherState.w92;
        this.cipherState.w116 &= this.cipherState.w26 ^ -1;
        this.cipherState.w92 = this.cipherState.w147 & this.cipherState.w159;
        this.cipherState.w92 &= this.cipherState.w21 ^ -1;
        this.cipherState.w160 = this.cipherState.w21 & this.cipherState.w159;
        this.cipherState.w159 = this.cipherState.w85 & (this.cipherState.w159 ^ -1);
        this.cipherState.w135 ^= this.cipherState.w159;
        this.cipherState.w161 = this.cipherState.w147 & (this.cipherState.w159 ^ -1);
        this.cipherState.w161 ^= this.cipherState.w124;
        this.cipherState.w161 |= this.cipherState.w21;
        this.cipherState.w76 ^= this.cipherState.w159;
        this.cipherState.w159 = this.cipherState.w147 & (this.cipherState.w29 ^ -1);
        this.cipherState.w140 ^= this.cipherState.w159;
        this.cipherState.w140 = this.cipherState.w107 & (this.cipherState.w140 ^ -1);
        this.cipherState.w140 ^= this.cipherState.w141;
        this.cipherState.w116 ^= this.cipherState.w140;
        // w116 is finished once w120 is XORed in, and the next block pairs it with w137. w140
        // keeps w116 and-not w137. w141 = (w116 & w137) ^ w137 is w137 and-not w116. w162 = (w116
        // and-not w137) ^ w137 is w116 | w137.
        this.cipherState.w116 ^= this.cipherState.w120;
        this.cipherState.w140 = this.cipherState.w116 & (this.cipherState.w137 ^ -1);
        this.cipherState.w141 = this.cipherState.w116 & this.cipherState.w137;
        this.cipherState.w141 ^= this.cipherState.w137;
        this.cipherState.w159 = this.cipherState.w116 & this.cipherState.w137;
        this.cipherState.w162 = this.cipherState.w116 & (this.cipherState.w137 ^ -1);
        this.cipherState.w162 ^= this.cipherState.w137;
        this.cipherState.w163 = this.cipherState.w116 & this.cipherState.w137;
        // w164 changes value several times in this stretch. It starts as w29 ^ w40, then takes w31
        // before joining w34, then becomes w40 and-not w29, and finally w40 and-not that, which is
        // w40 & w29. Each reader takes the version current at its step.
        this.cipherState.w164 = this.cipherState.w29 ^ this.cipherState.w40;
        this.cipherState.w158 ^= this.cipherState.w164;
        this.cipherState.w165 = this.cipherState.w158 & (this.cipherState.w43 ^ -1);
        this.cipherState.w165 |= this.cipherState.w26;
        this.cipherState.w164 ^= this.cipherState.w31;
        this.cipherState.w34 ^= this.cipherState.w164;
        this.cipherState.w164 = this.cipherState.w40 & (this.cipherState.w29 ^ -1);
        this.cipherState.w166 = this.cipherState.w31 | this.cipherState.w164;
        this.cipherState.w86 ^= this.cipherState.w166;
        this.cipherState.w166 = this.cipherState.w86 & (this.cipherState.w26 ^ -1);
        this.cipherState.w166 ^= this.cipherState.w86;
        this.cipherState.w166 = this.cipherState.w06 & (this.cipherState.w166 ^ -1);
        this.cipherState.w156 ^= this.cipherState.w164;
        this.cipherState.w122 ^= this.cipherState.w156;
        this.cipherState.w122 |= this.cipherState.w26;
        this.cipherState.w122 ^= this.cipherState.w34;
        this.cipherState.w166 ^= this.cipherState.w122;
        this.cipherState.w33 ^= this.cipherState.w166;
        this.cipherState.w156 = this.cipherState.w43 & (this.cipherState.w156 ^ -1);
        this.cipherState.w156 |= this.cipherState.w26;
        this.cipherState.w103 ^= this.cipherState.w164;
        this.cipherState.w166 = this.cipherState.w164 ^ this.cipherState.w31;
        this.cipherState.w166 = this.cipherState.w43 & (this.cipherState.w166 ^ -1);
        this.cipherState.w166 ^= this.cipherState.w158;
        this.cipherState.w156 ^= this.cipherState.w166;
        this.cipherState.w133 ^= this.cipherState.w164;
        this.cipherState.w04 ^= this.cipherState.w133;
        this.cipherState.w165 ^= this.cipherState.w04;
        this.cipherState.w164 = this.cipherState.w40 & (this.cipherState.w164 ^ -1);
        this.cipherState.w73 ^= this.cipherState.w164;
        this.cipherState.w73 &= this.cipherState.w43;
        this.cipherState.w73 ^= this.cipherState.w66;
        this.cipherState.w155 ^= this.cipherState.w73;
        this.cipherState.w155 &= this.cipherState.w06 ^ -1;
        this.cipherState.w155 ^= this.cipherState.w156;
        // w118 is updated here and at once reused as a key beside w137 and w116 for the bank
        // below. w148 joins in for w133 and w34.
        this.cipherState.w118 ^= this.cipherState.w155;
        this.cipherState.w155 = this.cipherState.w137 & (this.cipherState.w118 ^ -1);
        this.cipherState.w159 ^= this.cipherState.w155;
        this.cipherState.w155 = this.cipherState.w118 ^ this.cipherState.w137;
        this.cipherState.w73 = this.cipherState.w116 & this.cipherState.w155;
        this.cipherState.w73 ^= this.cipherState.w118;
        this.cipherState.w66 = this.cipherState.w116 & this.cipherState.w155;
        this.cipherState.w66 ^= this.cipherState.w137;
        this.cipherState.w04 = this.cipherState.w116 & this.cipherState.w155;
        this.cipherState.w133 = this.cipherState.w148 & (this.cipherState.w118 ^ -1);
        this.cipherState.w166 = this.cipherState.w118 & this.cipherState.w137;
        this.cipherState.w158 = this.cipherState.w116 & (this.cipherState.w166 ^ -1);
        this.cipherState.w122 = this.cipherState.w137 & (this.cipherState.w166 ^ -1);
        this.cipherState.w122 = this.cipherState.w116 & (this.cipherState.w122 ^ -1);
        this.cipherState.w34 = this.cipherState.w148 & this.cipherState.w118;
        this.cipherState.w86 = this.cipherState.w118 | this.cipherState.w137;
        this.cipherState.w167 = this.cipherState.w116 & this.cipherState.w86;
        this.cipherState.w167 ^= this.cipherState.w155;
        this.cipherState.w163 ^= this.cipherState.w86;
        this.cipherState.w168 = this.cipherState.w116 & (this.cipherState.w86 ^ -1);
        this.cipherState.w169 = this.cipherState.w116 & this.cipherState.w86;
        this.cipherState.w169 ^= this.cipherState.w137;
        // w86 here is w118 | w137, and w170 is its XOR with w116. w158, built as w116 and-not
        // (w118 & w137), also takes it in.
        this.cipherState.w170 = this.cipherState.w86 ^ this.cipherState.w116;
        this.cipherState.w158 ^= this.cipherState.w86;
        this.cipherState.w171 = this.cipherState.w86 & (this.cipherState.w137 ^ -1);
        this.cipherState.w171 = this.cipherState.w116 & (this.cipherState.w171 ^ -1);
        this.cipherState.w172 = this.cipherState.w116 & (this.cipherState.w86 ^ -1);
        this.cipherState.w172 ^= this.cipherState.w118;
        this.cipherState.w173 = this.cipherState.w118 & (this.cipherState.w137 ^ -1);
        this.cipherState.w04 ^= this.cipherState.w173;
        this.cipherState.w174 = this.cipherState.w116 & this.cipherState.w173;
        this.cipherState.w122 ^= this.cipherState.w173;
        this.cipherState.w173 &= this.cipherState.w116;
        this.cipherState.w173 ^= this.cipherState.w86;
        // w157 was w31 | w29. After taking w164 (now w40 & w29), it feeds both a new w164 and the
        // chain that ends in w08.
        this.cipherState.w157 ^= this.cipherState.w164;
        this.cipherState.w164 = this.cipherState.w157 & (this.cipherState.w43 ^ -1);
        this.cipherState.w164 ^= this.cipherState.w103;
        this.cipherState.w164 |= this.cipherState.w26;
        this.cipherState.w157 &= this.cipherState.w43 ^ -1;
        this.cipherState.w157 ^= this.cipherState.w31;
        this.cipherState.w157 |= this.cipherState.w26;
        this.cipherState.w157 ^= this.cipherState.w128;
        this.cipherState.w157 &= this.cipherState.w06;
        this.cipherState.w157 ^= this.cipherState.w165;
        this.cipherState.w08 ^= this.cipherState.w157;
        // w157 is reused as w29 and-not w85. (w147 & w157) ^ w157 equals w157 and-not w147, which
        // feeds w128 and w103 on the way to w65.
        this.cipherState.w157 = this.cipherState.w29 & (this.cipherState.w85 ^ -1);
        this.cipherState.w165 = this.cipherState.w147 & this.cipherState.w157;
        this.cipherState.w165 ^= this.cipherState.w157;
        this.cipherState.w128 = this.cipherState.w107 & (this.cipherState.w165 ^ -1);
        this.cipherState.w103 = this.cipherState.w21 | this.cipherState.w157;
        this.cipherState.w103 ^= this.cipherState.w76;
        this.cipherState.w103 &= this.cipherState.w107;
        this.cipherState.w103 ^= this.cipherState.w165;
        this.cipherState.w103 |= this.cipherState.w26;
        this.cipherState.w165 = this.cipherState.w147 & (this.cipherState.w157 ^ -1);
        this.cipherState.w76 = this.cipherState.w85 | this.cipherState.w157;
        this.cipherState.w175 = this.cipherState.w76 ^ this.cipherState.w147;
        this.cipherState.w92 ^= this.cipherState.w175;
        this.cipherState.w92 &= this.cipherState.w107;
        this.cipherState.w165 ^= this.cipherState.w76;
        this.cipherState.w165 &= this.cipherState.w21 ^ -1;
        this.cipherState.w165 ^= this.cipherState.w135;
        this.cipherState.w129 ^= this.cipherState.w76;
        this.cipherState.w76 = this.cipherState.w147 & (this.cipherState.w157 ^ -1);
        this.cipherState.w76 ^= this.cipherState.w157;
        this.cipherState.w76 &= this.cipherState.w21;
        this.cipherState.w76 ^= this.cipherState.w124;
        this.cipherState.w128 ^= this.cipherState.w76;
        this.cipherState.w103 ^= this.cipherState.w128;
        this.cipherState.w65 ^= this.cipherState.w103;
        // After w103 has been folded into w65, it is rebuilt one last time from w29, w31, w94, w43
        // and w154. This value is left in w103 when transform returns.
        this.cipherState.w103 = this.cipherState.w29 & (this.cipherState.w31 ^ -1);
        this.cipherState.w103 ^= this.cipherState.w94;
        this.cipherState.w103 |= this.cipherState.w43;
        this.cipherState.w103 ^= this.cipherState.w154;
    }
}
