/*
 * Click handler that finishes the MyCreation screen it was built with; MyCreation attaches it to
 * its back button.
 */
package com.di.creativephotoframe.activities;

import android.view.View;

class CloseOnClickListener implements View.OnClickListener {
    final MyCreation creation;

    CloseOnClickListener(MyCreation _creation) {
        this.creation = _creation;
    }

    @Override
    public void onClick(View v) {
        creation.finish();
    }
}
