package com.bralerix.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.zombie.skull.R;
import com.zalrara.kikaguide.moduleBussiness.theme.model.Designer;

/**
 * A theme designer's page: the designer's picture and name over the designer's web page (its link).
 */
public class DesignerActivity extends BaseActivity {
    public static final int requestCode = 1001;
    public static int classInit;

    public final PageHelper pageHelper = new PageHelper();
    private WebView page;
    private ImageView avatar;
    private TextView name;

    /** Hands a page address to the designer page. */
    public static final class UrlCallback {
        public final DesignerActivity outer;

        public UrlCallback(DesignerActivity outer) {
            this.outer = outer;
        }
    }

    /** Reloads the designer page. */
    public final class PageHelper {
        public void refresh() {
            if (page != null) {
                page.reload();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classInit++;
        setContentView(R.layout.activity_designer);
        page = findViewById(R.id.designerPage);
        avatar = findViewById(R.id.ivDesignerAvatar);
        name = findViewById(R.id.tvDesignerName);
        Designer designer = (Designer) getIntent().getSerializableExtra("key_designer");
        if (designer == null) {
            finish();
            return;
        }
        showDesigner(designer);
    }

    public void showDesigner(Designer designer) {
        name.setText(designer.name);
        if (!TextUtils.isEmpty(designer.icon)) {
            Glide.with(avatar).load(designer.icon).into(avatar);
        }
        if (!TextUtils.isEmpty(designer.link)) {
            loadUrl(designer.link);
        }
    }

    public void loadUrl(String url) {
        if (page != null && !TextUtils.isEmpty(url)) {
            page.loadUrl(url);
        }
    }

    @Override
    public String getPageName() {
        return "designer_page";
    }
}
