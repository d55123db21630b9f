/*
 * Hosts a two-tab screen whose home and mine tabs swap fragments inside one container, plus a
 * center button that routes by account state. initView binds the views, marks the home tab, and
 * either adds the home fragment or shows it again. The tab clicks hide every known fragment before
 * showing or adding the chosen one, so one shows at a time. The center click checks login, then
 * Douyin binding, then a center URL. Only with all three does it call request, which loads the
 * first page of the fan car list and opens the first car.
 */
package com.melneza.doufenproject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrinex.data.http.data.PageData;
import com.talrinex.data.model.CarListModel;
import com.talrinex.data.schedul.UseCase;
import com.talrinex.data.schedul.UseCaseHandler;
import com.talrinex.data.task.FansCarListTask;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.melneza.doufenproject.base.BaseActivity;
import com.melneza.doufenproject.car.ToCarActivity;
import com.melneza.doufenproject.home.BindDouYinActivity;
import com.melneza.doufenproject.home.HomeFragment;
import com.melneza.doufenproject.login.WXLoginActivity;
import com.melneza.doufenproject.mine.MineFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MainActivity extends BaseActivity {

    @BindView(R.id.ivHome)
    ImageView ivHome;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.llHome)
    LinearLayout llHome;
    @BindView(R.id.tvCenter)
    TextView tvCenter;
    @BindView(R.id.llCenter)
    LinearLayout llCenter;
    @BindView(R.id.ivMine)
    ImageView ivMine;
    @BindView(R.id.tvMy)
    TextView tvMy;
    @BindView(R.id.llMine)
    LinearLayout llMine;
    @BindView(R.id.container)
    View container;
    /**
     * Each field stays null until its tab is first opened or its fragment is found again by tag.
     * The clicks use null to decide between adding a new fragment and showing the kept one.
     */
    HomeFragment homeFragment = null;
    MineFragment userFragment = null;
    /**
     * The tags let findFragmentByTag recover the same fragment instances after the activity is
     * recreated.
     */
    private static final String TAG_HOME = "home";
    private static final String TAG_MINE = "mine";


    @Override
    protected int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        setStatusBar(true, true, R.color.black);
    }

    @Override
    protected void initView() {
        super.initView();
        // Views must be bound before setHome, which writes to the tab text and image views.
        ButterKnife.bind(this);
        setHome();
        // After a recreate, such as a rotation, the fragment manager has already put back the
        // fragments added before. They are taken up by tag, and the home tab is shown again.
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(TAG_HOME);
        userFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(TAG_MINE);
        // On a first start nothing was restored, so the home fragment is added under its tag. The
        // mine fragment waits until its tab is clicked.
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.container, homeFragment, TAG_HOME).commit();
        } else {
            hideAllFragment();
            getSupportFragmentManager().beginTransaction().show(homeFragment).commit();
        }
        // The home tab sets a black status bar and the home styling, then hides all fragments and
        // shows or adds home. Hiding first keeps the mine fragment from staying on screen.
        llHome.setOnClickListener((view) -> {
            setStatusBar(true, true, R.color.black);
            setHome();
            hideAllFragment();
            if (homeFragment == null) {
                homeFragment = HomeFragment.newInstance();
                getSupportFragmentManager().beginTransaction().add(R.id.container, homeFragment, TAG_HOME).commit();
            } else {
                getSupportFragmentManager().beginTransaction().show(homeFragment).commit();
            }
        });
        // The mine tab mirrors the home tab with a white status bar color. On the first click the
        // mine fragment is created and added; later clicks only show it.
        llMine.setOnClickListener((view) -> {
            setStatusBar(true, false, R.color.white);
            setMine();
            hideAllFragment();
            if (userFragment == null) {
                userFragment = MineFragment.newInstance();
                getSupportFragmentManager().beginTransaction().add(R.id.container, userFragment, TAG_MINE).commit();
            } else {
                getSupportFragmentManager().beginTransaction().show(userFragment).commit();
            }
        });
        // The center button changes neither the tab styling nor the visible fragment. It only
        // routes to another screen or to the request.
        llCenter.setOnClickListener((view) -> {
            if(!MyApplication.getInstance().isLogin()){
                // requireNonNull throws if getBaseActivity returns null, instead of passing null
                // on.
                WXLoginActivity.startActivity(Objects.requireNonNull(getBaseActivity()));
            }else{
                if(!MyApplication.getInstance().isBindDouYin()){
                    // When the user is logged in but has no stored Douyin data, the Douyin SDK is
                    // asked to authorize with the user_info scope.
                    DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(getBaseActivity());
                    Authorization.Request request = new Authorization.Request();
                    request.scope = "user_info";
                    douYinOpenApi.authorize(request);
                }else{
                    // With Douyin data present, a non-empty center URL leads to the car list
                    // request; without one, the bind screen opens.
                    if(MyApplication.getInstance().isBindCenter()){
                       request();
                    }else {
                        BindDouYinActivity.start(getBaseActivity());
                    }
                }
            }

        });
    }

    /**
     * Each hide is its own committed transaction. Commits run in the order they were made, so a
     * show committed afterwards is applied after these hides.
     */
    private void hideAllFragment() {
        if (homeFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(homeFragment).commit();
        }
        if (userFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(userFragment).commit();
        }
    }

    /**
     * tvCenter is cleared in both setHome and setMine, so the center label never shows as
     * selected.
     */
    private void setHome() {
        tvHome.setSelected(true);
        tvCenter.setSelected(false);
        tvMy.setSelected(false);
        ivHome.setImageResource(R.mipmap.menu_home_pressed);
        ivMine.setImageResource(R.mipmap.menu_mine_normal);
    }

    private void setMine() {
        tvHome.setSelected(false);
        tvCenter.setSelected(false);
        tvMy.setSelected(true);
        ivHome.setImageResource(R.mipmap.menu_home_normal);
        ivMine.setImageResource(R.mipmap.menu_mine_pressed);
    }

    /**
     * Fetches page 1 with 20 items; pageNo is built as 1 + "", which gives the string "1".
     */
    public void request() {
        Map<String, String> paramBody = new HashMap<>();
        paramBody.put("pageNo", 1 + "");
        paramBody.put("pageSize","20");
        paramBody.put("appexpId", "YOUR_APPEXP_ID");
        UseCaseHandler.getInstance().execute(new FansCarListTask(),
                new FansCarListTask.RequestValues(paramBody),
                new UseCase.UseCaseCallback<FansCarListTask.ResponseValue>() {
                    @Override
                    public void onSuccess(FansCarListTask.ResponseValue response) {
                        PageData<CarListModel> responseData =  response.getData();
                        // A car screen opens only for a non-null page with at least one item,
                        // using the first item's id. An empty or missing list does nothing.
                        if(responseData!=null && responseData.getDataList()!=null && responseData.getDataList().size() > 0){
                            CarListModel carListModel = responseData.getDataList().get(0);
                            ToCarActivity.start(getBaseActivity(),carListModel.getId());
                        }
                    }
                    // Errors are ignored, so a failed request leaves the user on this screen with
                    // no message.
                    @Override
                    public void onError(int errorCode, String errorMessage) {

                    }
                });
    }


}
