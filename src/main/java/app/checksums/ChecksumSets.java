/*
 * Holds four fixed sets of 32-character hex strings, filled once when the class loads, for callers
 * to test membership against.
 */
package app.checksums;

import java.util.HashSet;

public final class ChecksumSets {
    /**
     * The fields are final, but the raw-typed HashSets remain mutable to any caller and are not
     * synchronized.
     */
    public static final HashSet digestsFirst;
    public static final HashSet digestsSecond;
    public static final HashSet digestsThird;
    public static final HashSet digestsFourth;

    static {
        // Each set is created, assigned to its field, then filled; this one gets two entries.
        HashSet digestsFirstSet = new HashSet();
        digestsFirst = digestsFirstSet;
        digestsFirstSet.add("e72bcae9a541599f0af37225138993a7");
        digestsFirstSet.add("706f253a65cdc8c0873c34c8a4195fec");
        // The second set receives 33 entries.
        HashSet digestsSecondSet = new HashSet();
        digestsSecond = digestsSecondSet;
        digestsSecondSet.add("1433609fcb510d0613894d06f4b5039b");
        digestsSecondSet.add("36d1baad3dcbc5fb5d5dde8f3f90278c");
        digestsSecondSet.add("a29074781179d5d60e6495d79fbc6408");
        digestsSecondSet.add("492ca4a35a086234f68d26340d3898fd");
        digestsSecondSet.add("464e2a120522cf7dd53c97b9974b4978");
        digestsSecondSet.add("06024a44c2ac9670a1caba083e516296");
        digestsSecondSet.add("ebf69cea93af9daf437ee3d0e17e3d97");
        digestsSecondSet.add("bc1d6df04fea1ece41fc99dd248af467");
        digestsSecondSet.add("26c506486662ef2d850cfa9ad441383e");
        digestsSecondSet.add("7da9c8be6b563ba4fe6141ea3a2362e3");
        digestsSecondSet.add("53afeea4a8ecdd350ff36c26e430faea");
        digestsSecondSet.add("0204594579a04ddfd63e1da937e14c6d");
        digestsSecondSet.add("f8411c6a4d72ad5ee99120f32389a65f");
        digestsSecondSet.add("5d65ccac9c6bb1f7767003d85d577dff");
        digestsSecondSet.add("d5af1d3c0c82d0635469391452054242");
        digestsSecondSet.add("352e12fa02359668d71f8705bbe200c4");
        digestsSecondSet.add("0886625fd226efde945b9a91e7fa07ae");
        digestsSecondSet.add("401a977c4ccf1a89c58f628ba570ce24");
        digestsSecondSet.add("e6b9b422ce4e7cf7dd6f16a2c46a3d3f");
        digestsSecondSet.add("f43d99cefc3be7f4c522ed334da4b60b");
        digestsSecondSet.add("bbea4c905fed5d72cbeb80bb229824ac");
        digestsSecondSet.add("84ce1fc3718eff1c689a6f62976fbc9c");
        digestsSecondSet.add("128a87e8008e0f14d3ddd8a3fc8725ae");
        digestsSecondSet.add("c9686274d87b380561a6c6941c6c2e52");
        digestsSecondSet.add("c0d66915f42db9026b069bdefdcec8ca");
        digestsSecondSet.add("77e38cbc20da3e69310f15ca0e39ed88");
        digestsSecondSet.add("3d3da68895bcd257e9eb51b9680dd69a");
        digestsSecondSet.add("465bfccdb02a0a565844c94aca26fe04");
        digestsSecondSet.add("3ede30040a94c0f21ea7954050cb4d6b");
        digestsSecondSet.add("99d1b478a9caf50c62484a049e12f65b");
        digestsSecondSet.add("5a24c73b2f9230ed6bc486c0e9d5aa30");
        digestsSecondSet.add("1d3833beb6f9629505776391211263d1");
        digestsSecondSet.add("da5c6ad46bad66604f6ef3264b656f50");
        HashSet digestsThirdSet = new HashSet();
        digestsThird = digestsThirdSet;
        // The third set receives three entries.
        digestsThirdSet.add("ff9e0744ba66c1bd519259ba2560b443");
        digestsThirdSet.add("3c3cde0f7fa5bc4cbacde2b571e473a7");
        digestsThirdSet.add("ed41bfdaa0da562577f880b8604918b9");
        HashSet digestsFourthSet = new HashSet();
        digestsFourth = digestsFourthSet;
        // The fourth set holds a single entry.
        digestsFourthSet.add("ed1e8a39d990907af00f3c442c6f468a");
    }
}
