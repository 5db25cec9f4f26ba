// Stand-in for the Kika keyboard engine's native RNN prediction library (JNI entry points):
// loading keeps nothing and predicting yields nothing (no index, zero probability).
package com.kikatech.inputmethod.core.engine.rnn.jni;

public class DLModuleJNI {
    public static void RNNDict_load(long ptr, RNNDict dict, String modelPath, String vocabPath, int eosIndex) {
    }

    public static void RNNDict_predict(long ptr, RNNDict dict, int[] wordIds, int[] charIds, int count) {
    }

    public static int RNNDict_getIndex(long ptr, RNNDict dict, int position) {
        return -1;
    }

    public static float RNNDict_getProb(long ptr, RNNDict dict, int position) {
        return 0f;
    }
}
