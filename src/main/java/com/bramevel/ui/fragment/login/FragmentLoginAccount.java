/*
 * Runs the account-and-password login screen. onCreateView wires the username and password inputs,
 * fills the username drop-down from accounts read through AccountDao, and ends with setupListeners
 * for focus styling. The password field is enabled only while the username is non-empty, and the
 * loading login button is enabled only while StringUtils.isValidPassword accepts the current
 * password. When the loading button finishes, onLoaded packs both fields into a UserNameLogin and
 * posts it on EventBus; the register, other-account and help actions also post SwitchPage events
 * instead of changing pages themselves.
 */
package com.bramevel.ui.fragment.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.Account;
import com.bramevel.common.beans.jsonsend.UserNameLogin;
import com.bramevel.common.event.SwitchPage;
import com.bramevel.db.AccountDao;
import com.bramevel.ui.activity.login.ActivityLogin;
import com.bramevel.ui.adapter.AccountAdapter;
import com.bramevel.ui.view.InputItemViewHolder;
import com.bramevel.ui.view.LoadingButton;
import com.bramevel.ui.view.WXAutoCompleteTextView;
import com.bramevel.ui.view.popupwindow.LoginPopup;
import com.bramevel.ui.view.smoothbutton.SmoothButton;
import com.bramevel.util.DropDownHeightUtil;
import com.bramevel.util.KeyboardUtil;
import com.bramevel.util.SpUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FragmentLoginAccount extends Fragment {

    TextView registerText;
    TextView versionText;
    SmoothButton loginButton;

    LoadingButton loginButtonLoading;

    TextView cannotLoginText;
    /**
     * Null until the first tap on cannotLoginText; later taps replace it only when the current
     * popup reports isReady.
     */
    private LoginPopup loginTipPopup;
    InputItemViewHolder usernameField;
    InputItemViewHolder passwordField;
    /**
     * Handler on the main looper, passed to KeyboardUtil.showKeyboard for the initial keyboard
     * request on the username field.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays null when AccountDao returns no list; the drop-down show listener checks for that
     * before opening.
     */
    private AccountAdapter accountAdapter;
    private int selectedIndex;
    /**
     * Text of the password field captured just before each edit, used to roll back an edit that
     * adds a rejected character.
     */
    private String lastPassword = "";
    private View usernameDivider;
    private View passwordDivider;

    /**
     * Builds a new LoginPopup anchored at anchorView over the login activity's cover page, which
     * is why the host activity must be an ActivityLogin; the caller still has to show it. Only
     * mode 1 gives the options actions: the primary option switches to the get-back-password page
     * and the secondary to phone login, while any other mode leaves both doing nothing.
     */
    private void showLoginTip(View anchorView, final int mode) {
        loginTipPopup = new LoginPopup(getActivity(), anchorView, ((ActivityLogin) getActivity()).getCoverPage(), mode);

        loginTipPopup.setListener(new LoginPopup.LoginPopupListener() {
            @Override
            public void onPrimaryOption() {

                if (mode == 1) {

                    EventBus.getDefault().post(new SwitchPage(SwitchPage.LoginPage.GETBACKPWD));
                }
            }

            @Override
            public void onSecondaryOption() {

                if (mode == 1) {

                    EventBus.getDefault().post(new SwitchPage(SwitchPage.LoginPage.LOGINPHONE));
                }
            }
        });
    }

    /**
     * A null list returns at once and leaves accountAdapter null. Picking an entry fills both
     * fields, puts each cursor at the end of its text (position 0 for a null username or
     * password), then closes the drop-down.
     */
    private void setupAccountDropDown(final List<Account> accounts) {

        if (accounts == null) {
            return;
        }

        accountAdapter = new AccountAdapter(getContext(), accounts, new AccountAdapter.OnAccountSelected() {
            @Override
            public void onAccountSelected(Account account) {
                String username = account.getUserName();
                String password = account.getPassword();

                // Setting the username first runs its text watcher, which enables the password
                // field before the password text is filled in.
                usernameField.contentEditText.setText(username);
                usernameField.contentEditText.setSelection(username == null ? 0 : username.length());

                passwordField.contentEditText.setText(password);
                passwordField.contentEditText.setSelection(password == null ? 0 : password.length());

                ((AutoCompleteTextView) usernameField.contentEditText).dismissDropDown();
            }
        });

        ((AutoCompleteTextView) usernameField.contentEditText).setAdapter(accountAdapter);
    }

    /**
     * Called at the end of onCreateView, after the views and adapter exist. On focus change, each
     * divider swaps between main_color_04 and common_line_color and each icon between its select
     * and plain drawable; a tap on the username opens the account list.
     */
    public void setupListeners() {
        usernameField.contentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Focus events can arrive after the fragment is detached, when getResources()
                // would throw, so they are ignored then.
                if (!isAdded()) {
                    return;
                }

                View view = usernameDivider;

                if (hasFocus) {
                    view.setBackgroundColor(getResources().getColor(R.color.main_color_04));
                    usernameField.itemNameView.setBackgroundResource(R.drawable.login_acc_select);
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.common_line_color));
                    usernameField.itemNameView.setBackgroundResource(R.drawable.login_acc);
                }
            }
        });

        usernameField.contentEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isAdded()) {
                    return;
                }

                // A tap opens the account list even before any text is typed, unless it is already
                // showing.
                if (!((AutoCompleteTextView) usernameField.contentEditText).isPopupShowing()) {
                    ((AutoCompleteTextView) usernameField.contentEditText).showDropDown();
                }
            }
        });

        ((AutoCompleteTextView) usernameField.contentEditText).setDropDownBackgroundResource(R.drawable.bg_filter);

        passwordField.contentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!isAdded()) {
                    return;
                }

                View view = passwordDivider;
                if (hasFocus) {
                    view.setBackgroundColor(getResources().getColor(R.color.main_color_04));
                    passwordField.itemNameView.setBackgroundResource(R.drawable.login_pwd_select);
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.common_line_color));
                    passwordField.itemNameView.setBackgroundResource(R.drawable.login_pwd);
                }
            }
        });
    }

    /**
     * Ends the loading state of the login button 100 ms after the call, posted on the button
     * itself; nothing is posted when the fragment is not attached.
     */
    public void enableLoginButtonDelayed() {

        if (!isAdded()) {
            return;
        }

        loginButtonLoading.postDelayed(new Runnable() {
            @Override
            public void run() {
                loginButtonLoading.stopLoading(true);
            }
        }, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_acc, null);
        loginButton = (SmoothButton) view.findViewById(R.id.btn_get);
        cannotLoginText = (TextView) view.findViewById(R.id.btn_login_cannot);
        versionText = (TextView) view.findViewById(R.id.tv_version);
        usernameField = new InputItemViewHolder(view.findViewById(R.id.ll_username), false);
        passwordField = new InputItemViewHolder(view.findViewById(R.id.ll_pwd), false);
        loginButtonLoading = (LoadingButton) view.findViewById(R.id.btn_login);
        registerText = (TextView) view.findViewById(R.id.btn_register);
        RelativeLayout otherAccountsLayout = (RelativeLayout) view.findViewById(R.id.rl_other_accounts);
        usernameDivider = view.findViewById(R.id.view_username);
        passwordDivider = view.findViewById(R.id.view_pwd);

        LinearLayout loginRootLayout = (LinearLayout) view.findViewById(R.id.ll_login_root);


        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        versionText.setText("V5.0.1");

        getActivity().getResources().getString(R.string.login_username);
        String usernameHint = getActivity().getResources().getString(R.string.phoneomail);
        getActivity().getResources().getString(R.string.login_pwd);
        String passwordHint = getActivity().getResources().getString(R.string.login_pwd);

        // Username
        {
            // The username field starts focused, so it starts with
            // the selected icon while the password icon starts plain.
            usernameField.itemNameView.setBackgroundResource(R.drawable.login_acc_select);
            usernameField.contentEditText.setHint(usernameHint);
            // The username is capped at 50 characters and the password at 18 below; the input type
            // asks for an email-style keyboard.
            usernameField.contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            usernameField.contentEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);

            usernameField.clearButton.setBackgroundResource(R.drawable.clear_normal);
            usernameField.clearButton.setVisibility(View.INVISIBLE);

            // Clearing the username first makes the username watcher disable the password field,
            // then the password is emptied too, so both fields start over.
            usernameField.clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    usernameField.contentEditText.setText("");
                    passwordField.contentEditText.setText("");

                    usernameField.contentEditText.requestFocus();
                }
            });

            ((WXAutoCompleteTextView) usernameField.contentEditText).setOnShowWindowListener(new WXAutoCompleteTextView.OnShowWindowListener() {
                @Override
                public boolean onShowWindow() {
                    // Returns false when there are no saved accounts; otherwise it passes 3 as the
                    // limit to DropDownHeightUtil.limitDropDownHeight, keeps the int result in
                    // selectedIndex and returns true.
                    if (accountAdapter == null || accountAdapter.getCount() == 0) {
                        return false;
                    }
                    selectedIndex = DropDownHeightUtil.limitDropDownHeight((WXAutoCompleteTextView) usernameField.contentEditText, 3);
                    return true;
                }
            });

            KeyboardUtil.showKeyboard(usernameField.contentEditText, handler);

            usernameField.contentEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text hides the clear button and disables the password field; any text
                    // shows the button and enables the field, so a password can only be typed
                    // after a username.
                    String username = s.toString();
                    usernameField.clearButton.setVisibility(StringUtils.isEmpty(username) ? View.INVISIBLE : View.VISIBLE);
                    passwordField.contentEditText.setEnabled(!StringUtils.isEmpty(username));
                }
            });
        }

        // Password
        {
            passwordField.itemNameView.setBackgroundResource(R.drawable.login_pwd);
            passwordField.contentEditText.setHint(passwordHint);
            passwordField.contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

            passwordField.contentEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Stays disabled until the username watcher sees non-empty text.
            passwordField.contentEditText.setEnabled(false);
            passwordField.clearButton.setVisibility(View.GONE);

            passwordField.clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            passwordField.showPasswordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is true while the text is shown: false shows the hide icon with the
                    // password transformation, and true shows plain text. The cursor then goes
                    // back to the end, for example position 6 for a six-character password.
                    passwordField.highlighted = !passwordField.highlighted;

                    if (!passwordField.highlighted) {
                        passwordField.showPasswordView.setImageResource(R.drawable.login_pwd_hide);
                        passwordField.contentEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    } else {
                        passwordField.showPasswordView.setImageResource(R.drawable.login_pwd_show);
                        passwordField.contentEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }

                    passwordField.contentEditText.setSelection(passwordField.contentEditText.getText().toString().length());
                }
            });

            passwordField.contentEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Runs before every change, including the restoring setText below, so
                    // lastPassword holds the text as it was just before the latest edit.
                    lastPassword = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String password = s.toString();

                    // Reject the edit and restore the previous text
                    if (StringUtils.hasIllegalChar(password)) {
                        // For example, if the field held "abc" and a rejected character is typed,
                        // this puts back "abc" and the cursor goes to 3. The restore runs this
                        // watcher again on "abc", which passes, so it stops there as long as the
                        // restored text was itself accepted.
                        passwordField.contentEditText.setText(lastPassword);
                        passwordField.contentEditText.setSelection(passwordField.contentEditText.getText().toString().length());
                    }

                    // Reads the field again instead of s so that, after a rollback, the check sees
                    // the restored text.
                    loginButtonLoading.setEnabled(StringUtils.isValidPassword(passwordField.contentEditText.getText().toString()));
                }
            });
        }

        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both page switches carry a null bundle; the page change itself is done by
                // whichever SwitchPage subscriber receives the event.
                EventBus.getDefault().post(new SwitchPage(SwitchPage.LoginPage.REGISTERSTUDENT, null));
            }
        });
        otherAccountsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SwitchPage(SwitchPage.LoginPage.LOGIN_QQ, null));
            }
        });

        // Starts disabled because the password starts empty and cannot pass isValidPassword.
        loginButtonLoading.setEnabled(false);
        loginButtonLoading.setOnLoadingListener(new LoadingButton.OnLoadingListener() {
            @Override
            public void onLoaded() {
                // Runs when the loading button finishes loading. A trimmed username starting with
                // "3620" gets the prefix "renrentong#", so "3620123" is sent as
                // "renrentong#3620123"; other usernames go unchanged. SpUtil.clearClassRoomModel
                // runs before the request is posted for any UserNameLogin subscriber.
                UserNameLogin login = new UserNameLogin();
                String username = usernameField.contentEditText.getText().toString().trim();
                if (username.startsWith("3620")) {
                    username = "renrentong#" + username;
                }
                login.setUserName(username);
                login.setPassWord(passwordField.contentEditText.getText().toString().trim());
                SpUtil.clearClassRoomModel(getActivity());
                EventBus.getDefault().post(login);
            }
        });

        cannotLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new popup is built and shown on the first tap, or once the previous popup
                // reports isReady; other taps do nothing.
                if (loginTipPopup == null || loginTipPopup.isReady()) {
                    showLoginTip(v, 1);
                    loginTipPopup.show();
                }
            }
        });

        // queryAll returns the list directly on this thread, before setupListeners, so the adapter
        // is in place by the time a tap opens the drop-down.
        AccountDao accountDao = new AccountDao(getContext());
        setupAccountDropDown(accountDao.queryAll());
        setupListeners();
        return view;
    }
}
