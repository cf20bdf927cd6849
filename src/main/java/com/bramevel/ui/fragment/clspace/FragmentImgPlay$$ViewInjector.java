/*
 * Binds FragmentImgPlay's view with id img to its image field and sends debounced clicks on it to
 * breakWindow; reset clears the field again.
 */
package com.bramevel.ui.fragment.clspace;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

public class FragmentImgPlay$$ViewInjector<T extends FragmentImgPlay> implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView throws if the layout has no R.id.img, and the description text names
        // the field and method in that error.
        view = finder.findRequiredView(source, R.id.img, "field 'image' and method 'breakWindow'");
        target.image = finder.castView(view, R.id.img, "field 'image'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(android.view.View clicked)
            {
                target.breakWindow();
            }
        });
    }

    @Override
    public void reset(T target)
    {
        target.image = null;
    }
}
