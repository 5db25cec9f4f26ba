package com.bralerix.model.app;

/** Base of the app configs the server sends under a key (get_app_config). */
public class Config {
}
