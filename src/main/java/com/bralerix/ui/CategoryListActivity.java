package com.bralerix.ui;

import android.os.Bundle;

import com.ikeyboard.theme.zombie.skull.R;

import app.category.CategoryListFragment;
import app.ui.callbacks.CategoryListCloseListener;

/** The theme categories: a close button over the category list. */
public class CategoryListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        findViewById(R.id.iv_close).setOnClickListener(new CategoryListCloseListener(this));
        if (savedInstanceState == null) {
            CategoryListFragment fragment = new CategoryListFragment();
            Bundle args = new Bundle();
            args.putString("source", getIntent().getStringExtra("source"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public String getPageName() {
        return "category_list";
    }
}
