/*
 * Base for theme animations that fixes showCount at construction. The no-argument constructor
 * takes it from the result of x_2.p called with a vertex shader and a fragment shader source. The
 * constructor taking a ThemeEntryController reads it from the preference key
 * theme_anim_show_count_v2 instead, passing 0 as the default. That constructor needs the
 * controller's view to be non-null, because it reaches the application context through the view.
 */
package app.theme.anim;

import android.app.Application;

import com.android.billingclient.api.x_2;

import util.PrefUtils;

public abstract class ThemeAnimBase {
    public int showCount;

    public ThemeAnimBase() {
        this.showCount = x_2.p(
                "\n            uniform mat4 u_Matrix;\n            \n            attribute vec4 a_Position;\n            attribute vec2 a_TextureCoordinates;\n            \n            varying vec2 v_TextureCoordinates;\n            void main()\n            {\n                v_TextureCoordinates = a_TextureCoordinates;\n                gl_Position = u_Matrix * a_Position;\n            }\n        ",
                "\n            precision mediump float;\n            \n            uniform sampler2D u_TextureUnit;\n            varying vec2 v_TextureCoordinates;\n            \n            void main()\n            {\n               gl_FragColor = texture2D(u_TextureUnit, v_TextureCoordinates);\n            }\n        "
        );
    }

    public ThemeAnimBase(ThemeEntryController untrackedCall) {
        Application applicationContext = ((Application) untrackedCall.view.getContext().getApplicationContext());
        int show = PrefUtils.getInt("theme_anim_show_count_v2", 0);
        this.showCount = show;
    }
}
