/*
 * Base fragment that calls the subclass's initData once onActivityCreated has run, after the host
 * activity has been created.
 */
package app.view.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract  class BaseFragment<T extends Object> extends Fragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    public abstract void initData();
}
