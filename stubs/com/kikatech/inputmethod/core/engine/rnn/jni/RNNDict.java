// Stand-in for the Kika keyboard engine's native RNN prediction library (JNI side): a model
// handle with no native model behind it.
package com.kikatech.inputmethod.core.engine.rnn.jni;

public class RNNDict {
    public long nativePtr;

    public synchronized void delete() {
        nativePtr = 0L;
    }
}
