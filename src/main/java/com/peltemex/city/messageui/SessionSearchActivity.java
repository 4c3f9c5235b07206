/*
 * Opens the search screen with a SessionSearchFragment as its result page.
 */
package com.peltemex.city.messageui;

import android.content.Context;
import android.content.Intent;

import com.app.main.message.SearchFragment;
import com.app.main.message.SessionSearchFragment;

public class SessionSearchActivity extends SearchActivity {



    /**
     * Needs no extras, because the base class builds everything from createPage.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SessionSearchActivity.class);
        context.startActivity(intent);
    }


    @Override
    public SearchFragment createPage() {
        return new SessionSearchFragment();
    }

}
