// Stand-in for AppLovin SDK (privacy consent flow) under its R8 name: a finished consent flow.
package com.applovin.impl.privacy.a;

public class a_2 {
}
