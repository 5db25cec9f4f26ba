/*
 * Pairs a FontInfo2 with a flag telling whether loading it succeeded.
 */
package com.quaberia.diy.theme.res.font.model

import app.font.model.FontInfo2

data class LoadFontResult(val font: FontInfo2, val hasSuccess: Boolean)
