// Stand-in for AppLovin MAX SDK: an error of a load or show.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
