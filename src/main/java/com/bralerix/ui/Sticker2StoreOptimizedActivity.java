package com.bralerix.ui;

/** The sticker store as started by the newer entry points: the same three pages. */
public class Sticker2StoreOptimizedActivity extends Sticker2StoreActivity {
}
