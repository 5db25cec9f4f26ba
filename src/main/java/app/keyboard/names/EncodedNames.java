package app.keyboard.names;

import android.util.Base64;

import java.util.LinkedHashMap;

public final class EncodedNames {
    public static final String firstCodedName;
    public static final String fifthZeroCodeName;
    // Decoded names mapped to their codes; zero where no code is set.
    public static LinkedHashMap<String, Integer> codesByName;
    public final static String secondCodedName = decode("Y29tLmVtb2ppLmNvb2xrZXlib2FyZA==");
    public final static String thirdCodedName = decode("Y29tLmVtb2ppLmlrZXlib2FyZA==");
    public final static String secondZeroCodeName = decode("a2lrYS5lbW9qaS5rZXlib2FyZC50ZWNsYWRvLmNsYXZpZXIudHlwZQ==");
    public final static String firstUnmappedName = decode("Y29tLmlrZXlib2FyZC50aGVtZS5wZXRhbA==");
    public final static String secondUnmappedName = decode("ZW1vamkua2V5Ym9hcmQudGVjbGFkby5GQi5pbnN0YS53aGF0cy5zbmFw");
    public final static String thirdZeroCodeName = decode("a2lrYS5lbW9qaS5rZXlib2FyZC50ZWNsYWRvLmNsYXZpZXIuaW5wdXQ=");
    public final static String fourthZeroCodeName = decode("a2lrYS5lbW9qaS5rZXlib2FyZC5jbGF2aWVyLmlucHV0");
    public final static String firstZeroCodeName = decode("a2lrYS5lbW9qaS5rZXlib2FyZC50ZWNsYWRvcy5jbGF2aWVy");
    public final static String sixthZeroCodeName = decode("a2lrYS5lbW9qaS5rZXlib2FyZC50ZWNsYWRvLmlucHV0");


    public static String decode(String data) {
        return new String(Base64.decode(data, Base64.DEFAULT));
    }

    static {
        firstCodedName =  decode("Y29tLnFpc2llbW9qaS5pbnB1dG1ldGhvZA==");


        String firstLocalName = decode("Y29tLmVtb2ppLmtleWJvYXJkLnRoZW1lLmZiLnNuYXAud2hhdHMuYW5pbW9qaS5ob3Q=");
        String secondLocalName = decode("bWVycnkuY2hyaXN0bWFzLmtleWJvYXJkLmVtb2ppLmhhcHB5");
        String thirdLocalName = decode("Y29tLmVtb2ppLmtleWJvYXJkLnBob3RvLmN1c3RvbS50aGVtZS5tZXNzZW5nZXI=");
        String fourthLocalName = decode("Y29tLnNhZmUua2V5Ym9hcmQuZW1vamkua2V5Ym9hcmQudGhlbWUubWVzc2VuZ2Vy");
        fifthZeroCodeName = decode("a2lrYS5lbW9qaS5rZXlib2FyZC50ZWNsYWRvLnR5cGU=");
        codesByName = new LinkedHashMap<>();
        codesByName.put(thirdCodedName, 132701);
        codesByName.put(firstCodedName, 212401);
        codesByName.put(secondCodedName, 30801);
        codesByName.put(firstLocalName, 0);
        codesByName.put(secondLocalName, 0);
        codesByName.put(thirdLocalName, 0);
        codesByName.put(fourthLocalName, 0);
        codesByName.put(firstZeroCodeName, 0);
        codesByName.put(secondZeroCodeName, 0);
        codesByName.put(thirdZeroCodeName, 0);
        codesByName.put(fourthZeroCodeName, 0);
        codesByName.put(fifthZeroCodeName, 0);
        codesByName.put(sixthZeroCodeName, 0);
    }
}
