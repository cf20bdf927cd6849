/*
 * Binds the upload-qualification fragment's views into its fields and wires its four clickable
 * views to the fragment's single onClick. inject resolves each id against the source through the
 * Finder, casts the view to the field's type and stores it on the target. reset clears the same
 * fields, so the fragment holds no views after they are torn down. Both methods must name the same
 * set of fields.
 */
package com.bramevel.ui.fragment.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bramevel.R;

/**
 * Typed on the fragment so it can write that fragment's package-private fields directly.
 */
public class FragmentTeaQualUpload$$ViewInjector<T extends FragmentTeaQualUpload> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the description string in its message when the id is absent,
        // so every bound view must exist in the inflated layout; castView reports a type mismatch
        // the same way.
        target.ivPersonal = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_personal, "field 'ivPersonal'"),
                R.id.iv_personal, "field 'ivPersonal'");
        target.ivPid =
                (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_pid, "field 'ivPid'"), R.id.iv_pid, "field 'ivPid'");
        target.ivCertificate =
                (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_certificate, "field 'ivCertificate'"),
                        R.id.iv_certificate, "field 'ivCertificate'");
        target.rvOther = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_other, "field 'rvOther'"),
                R.id.rv_other, "field 'rvOther'");
        // The submit button and the three frames go through a shared local, so the same view is
        // both stored and given its listener.
        View view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        // The debouncing listener drops clicks that arrive before the main thread re-enables it,
        // so a rapid double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_personal, "field 'lyPersonal' and method 'onClick'");
        target.lyPersonal = (FrameLayout) finder.castView(view, R.id.ly_personal, "field 'lyPersonal'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_pid, "field 'lyPid' and method 'onClick'");
        target.lyPid = (FrameLayout) finder.castView(view, R.id.ly_pid, "field 'lyPid'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_certificate, "field 'lyCertificate' and method 'onClick'");
        target.lyCertificate = (FrameLayout) finder.castView(view, R.id.ly_certificate, "field 'lyCertificate'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The failure overlays are kept as plain View, so no cast is needed.
        target.lyPersonalFailed =
                finder.findRequiredView(source, R.id.ly_personal_failed, "field 'lyPersonalFailed'");
        target.lyPidFailed = finder.findRequiredView(source, R.id.ly_pid_failed, "field 'lyPidFailed'");
        target.lyCertificateFailed =
                finder.findRequiredView(source, R.id.ly_certificate_failed, "field 'lyCertificateFailed'");
        target.ivPersonalAdd =
                (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_personal_add, "field 'ivPersonalAdd'"),
                        R.id.iv_personal_add, "field 'ivPersonalAdd'");
        target.ivPidAdd =
                (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_pid_add, "field 'ivPidAdd'"),
                        R.id.iv_pid_add, "field 'ivPidAdd'");
        target.ivCertificateAdd =
                (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_certificate_add, "field 'ivCertificateAdd'"),
                        R.id.iv_certificate_add, "field 'ivCertificateAdd'");
    }

    @Override
    public void reset(T target) {
        // Runs from the fragment's onDestroyView through ButterKnife.reset; nulling lets the old
        // view tree be collected while the fragment instance lives on.
        target.ivPersonal = null;
        target.ivPid = null;
        target.ivCertificate = null;
        target.rvOther = null;
        target.btnSubmit = null;
        target.lyPersonal = null;
        target.lyPid = null;
        target.lyCertificate = null;
        target.lyPersonalFailed = null;
        target.lyPidFailed = null;
        target.lyCertificateFailed = null;
        target.ivPersonalAdd = null;
        target.ivPidAdd = null;
        target.ivCertificateAdd = null;
    }

}
