/*
 * Shows a project's details to a user who is not logged in, with four child tab fragments below a
 * header. onAttach reads a serialized DirectInvestDetailsCallBackResult from the "bean" argument.
 * onCreateView inflates and binds the layout, fills the header from that result, and shows the
 * first tab. Radio buttons rb1 to rb4 then switch tabs through showFragment. Each switch hides
 * every existing tab and adds or shows one in a single child transaction. The login button opens
 * LoginActivity.
 */
package com.torvatro.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torvatro.R;
import com.torvatro.activity.DirectInvestDetailsNewActivity;
import com.torvatro.activity.LoginActivity;
import com.torvatro.entity.DirectInvestDetailsCallBackResult;

public class DirectDetailsNoLoginFragment extends BaseFragment {

    /**
     * Holds the binding returned by ButterKnife.bind; its unbind is what nulls the view fields.
     */
    private Unbinder unbinder;

    @BindView(R.id.tv_expect_rate_des_havafull)
    TextView tvExpectRateDesHavafull;
    @BindView(R.id.tv_expect_rate_num_havafull)
    TextView tvExpectRateNumHavafull;
    @BindView(R.id.tv_project_name_havafull)
    TextView tvProjectNameHavafull;
    @BindView(R.id.tv_project_name_num_havafull)
    TextView tvProjectNameNumHavafull;
    @BindView(R.id.tv_project_money_havafull)
    TextView tvProjectMoneyHavafull;
    @BindView(R.id.tv_project_money_num_havafull)
    TextView tvProjectMoneyNumHavafull;
    @BindView(R.id.tv_all_account_havafull)
    TextView tvAllAccountHavafull;
    @BindView(R.id.progress_bar_havafull)
    ProgressBar progressBarHavafull;
    @BindView(R.id.tv_progress_jindu_havafull)
    TextView tvProgressJinduHavafull;
    @BindView(R.id.tv_tag_havafull)
    TextView tvTagHavafull;
    /**
     * Its checked button id, rb1 to rb4, picks the tab index passed to showFragment.
     */
    @BindView(R.id.rg1)
    RadioGroup rg1;

    /**
     * These are the valid arguments to showFragment. Any other value matches no case, so only the
     * hiding happens and the empty result is still committed.
     */
    public static final int FRAGMENT_ONE = 0;
    public static final int FRAGMENT_TWO = 1;
    public static final int FRAGMENT_THREE = 2;
    public static final int FRAGMENT_FOUTH = 3;
    /**
     * Set in onCreate by casting the host. A host of another class throws ClassCastException
     * there. The login intent uses it as its context.
     */
    DirectInvestDetailsNewActivity activity;
    FragmentManager fragmentManager;

    /**
     * Each tab field stays null until showFragment creates that tab, or onCreateView recovers it
     * from the child manager by tag.
     */
    ProjectOverViewFragment overViewFragment;
    ProjectLoanFragment loanFragment;
    ProjectControlMeasuresFragment controlMeasuresFragment;
    ProjectInvestRecordFragment investRecordFragment;

    /**
     * Index of the tab last requested through showFragment, stored before the switch picks a tab.
     */
    private int position;
    /**
     * Filled in onAttach from the arguments. Without arguments it stays null, and showDetails then
     * fails on its first getter.
     */
    DirectInvestDetailsCallBackResult bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (DirectInvestDetailsNewActivity) getActivity();

    }

    /**
     * Order matters here. setContentView must run before bind, because bind reads getContentView.
     * bind must run before showDetails, because showDetails writes to the bound views.
     */
    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(this, R.layout.activity_nologin_details_new);
        unbinder = ButterKnife.bind(this, getContentView());
        showDetails(bean);

        // The tabs go through this fragment's child manager, which also restores them after
        // recreation, so the fields are taken back from it by tag.
        fragmentManager = getChildFragmentManager();
        // A missing tag leaves the field null, so showFragment creates a new tab. These tags must
        // match the ones used in showFragment's add calls.
        overViewFragment = (ProjectOverViewFragment) fragmentManager.findFragmentByTag("tab_one");
        loanFragment = (ProjectLoanFragment) fragmentManager.findFragmentByTag("tab_two");
        controlMeasuresFragment = (ProjectControlMeasuresFragment) fragmentManager.findFragmentByTag("tab_three");
        investRecordFragment = (ProjectInvestRecordFragment) fragmentManager.findFragmentByTag("tab_four");
        // On first creation this adds the overview tab. After recreation it shows the recovered
        // one and hides any others.
        showFragment(FRAGMENT_ONE);

        // Ids other than the four radio buttons fall through the switch and change nothing.
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rb1:
                        showFragment(FRAGMENT_ONE);
                        break;
                    case R.id.rb2:
                        showFragment(FRAGMENT_TWO);
                        break;
                    case R.id.rb3:
                        showFragment(FRAGMENT_THREE);
                        break;
                    case R.id.rb4:
                        showFragment(FRAGMENT_FOUTH);
                        break;
                }
            }
        });
    }

    /**
     * Hiding and then adding or showing happen in one transaction, so for a valid index exactly
     * one tab ends up visible. For example, the first switch from tab 0 to FRAGMENT_THREE hides
     * the overview, creates ProjectControlMeasuresFragment and adds it under "tab_three".
     */
    public void showFragment(int position) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);
        this.position = position;
        switch (position) {
            case FRAGMENT_ONE:
                if (overViewFragment == null) {
                    overViewFragment = new ProjectOverViewFragment();
                    transaction.add(R.id.content, overViewFragment, "tab_one");
                } else {
                    transaction.show(overViewFragment);
                }
                break;
            case FRAGMENT_TWO:
                if (loanFragment == null) {
                    loanFragment = new ProjectLoanFragment();
                    transaction.add(R.id.content, loanFragment, "tab_two");
                } else {
                    transaction.show(loanFragment);
                }
                break;
            case FRAGMENT_THREE:
                if (controlMeasuresFragment == null) {
                    controlMeasuresFragment = new ProjectControlMeasuresFragment();
                    transaction.add(R.id.content, controlMeasuresFragment, "tab_three");
                } else {
                    transaction.show(controlMeasuresFragment);
                }
                break;
            case FRAGMENT_FOUTH:
                if (investRecordFragment == null) {
                    investRecordFragment = new ProjectInvestRecordFragment();
                    transaction.add(R.id.content, investRecordFragment, "tab_four");
                } else {
                    transaction.show(investRecordFragment);
                }
                break;
        }
        // commit schedules the transaction rather than applying it at once. Per the support
        // library, commit throws IllegalStateException if called after the fragment's state has
        // been saved.
        transaction.commit();
    }

    /**
     * This also hides the tab about to be shown. That is harmless, because its show call comes
     * later in the same transaction and the operations apply in order.
     */
    public void hideFragment(FragmentTransaction transaction) {
        if (overViewFragment != null) {
            transaction.hide(overViewFragment);
        }
        if (loanFragment != null) {
            transaction.hide(loanFragment);
        }
        if (controlMeasuresFragment != null) {
            transaction.hide(controlMeasuresFragment);
        }
        if (investRecordFragment != null) {
            transaction.hide(investRecordFragment);
        }
    }

    /**
     * Runs before onCreate and onCreateView, so bean is ready when showDetails needs it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            bean = (DirectInvestDetailsCallBackResult) getArguments().getSerializable("bean");
        }
    }

    /**
     * Only login_btn is wired to this method, and that happens in the binding class.
     */
    @OnClick(R.id.login_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                startActivity(new Intent(activity, LoginActivity.class));
                break;
        }
    }


    /**
     * Expects a non-null bean whose getters supply the header texts. The borrow status chooses
     * between the full and the open layout of the amount area.
     */
    void showDetails(DirectInvestDetailsCallBackResult bean) {

        tvExpectRateNumHavafull.setText(bean.getBorrow_interest_rate());
        tvProjectNameNumHavafull.setText(bean.getRepayment_type_value());

        tvExpectRateDesHavafull.setText(bean.getInterest_rate_title());
        tvProjectNameHavafull.setText(bean.getRepayment_type_title());

        tvProjectMoneyHavafull.setText(bean.getLeave_title());

        // Calling equals on the status means a null status throws. With status "4", the progress
        // text shows the money title, the amount shows a fixed label and the unit text is hidden.
        if (bean.getBorrow_status().equals("4")) {
            tvProgressJinduHavafull.setText(bean.getBorrow_money_title());
            tvProjectMoneyNumHavafull.setText("已投满");
            tvAllAccountHavafull.setVisibility(View.GONE);
        } else {
            // The number's text is cut before its first dot. A progress of 45.67 gives "45.67",
            // then "45%", so it truncates rather than rounds. Text with no dot makes substring
            // throw.
            String s = String.valueOf(bean.getProgress());
            tvProgressJinduHavafull.setText(s.substring(0, s.indexOf(".")) + "%");
            tvProjectMoneyNumHavafull.setText(bean.getLeave_money_title());
            // The open branch makes the unit text visible again, because the full branch may have
            // set it to GONE on an earlier call.
            tvAllAccountHavafull.setVisibility(View.VISIBLE);
            tvAllAccountHavafull.setText("元");
        }


        // The int cast also truncates, so 45.67 sets the bar to 45, the same as the text.
        progressBarHavafull.setProgress((int) bean.getProgress());


        tvTagHavafull.setText(bean.getThird_proof());
    }
}
