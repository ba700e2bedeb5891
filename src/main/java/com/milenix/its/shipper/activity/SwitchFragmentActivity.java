/*
 * A single host activity that shows one of many screens, chosen by an integer code in the
 * launching intent's extras. Each static create helper builds an intent for this activity, puts a
 * code under KEY_FRAGMENT plus any extras that screen needs, and starts it from the given context.
 * onCreate reads the code back and, on first creation, passes it with the whole extras bundle to
 * switchFragment. switchFragment maps the code to a new fragment, gives it that bundle as
 * arguments and places it in the switchContainer view. The codes are the shared contract between
 * the launchers and switchFragment, and a code with no matching case leaves the container empty.
 */
package com.milenix.its.shipper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.milenix.its.shipper.App;
import com.milenix.its.shipper.R;
import com.milenix.its.shipper.fragment.AboutUsFragment;
import com.milenix.its.shipper.fragment.AddWaterFragment;
import com.milenix.its.shipper.fragment.ChangePasswordFragment;
import com.milenix.its.shipper.fragment.CollectionFragment;
import com.milenix.its.shipper.fragment.CompanyGroupFragment;
import com.milenix.its.shipper.fragment.FavorFragment;
import com.milenix.its.shipper.fragment.FeedbackFragment;
import com.milenix.its.shipper.fragment.MessageFragment;
import com.milenix.its.shipper.fragment.MessageGroupFragment;
import com.milenix.its.shipper.fragment.MileageStatisticsFragment;
import com.milenix.its.shipper.fragment.Minefragment;
import com.milenix.its.shipper.fragment.ModelGroupFragment;
import com.milenix.its.shipper.fragment.ParkSheetFragment;
import com.milenix.its.shipper.fragment.PhotoFragment;
import com.milenix.its.shipper.fragment.SafetyChangePasswordFragment;
import com.milenix.its.shipper.fragment.TransportationDetailInfoFragment;
import com.milenix.its.shipper.fragment.UserInfoFragment;
import com.milenix.its.shipper.fragment.UserSettingFragment;
import com.milenix.its.shipper.fragment.WarnFragment2;

import java.util.ArrayList;

/**
 * ***************************************************************************************
 *
 * @explain :页面跳转类
 */
public class SwitchFragmentActivity extends AppCompatActivity {

    /**
     * Extras key for the screen code, written by every launcher and read in onCreate. The screen
     * codes below must stay distinct, because Java rejects duplicate case labels in
     * switchFragment. COLLECTION (90) and FAVOR (15) carry the same note but map to different
     * fragments.
     */
    public static final String KEY_FRAGMENT = "switch_fragment";

    //我的
    private final static int MINE = 5;
    //信息组
    private final static int MESSAGE_GROUP = 10;
    //账单
    private final static int MESSAGE_GROUP_BILLS = 12;
    //预警
    public final static int WARN = 6;
    //收藏
    private final static int COLLECTION = 90;
    //系统
    private final static int MESSAGE_GROUP_SYSTEM = 14;
    //收藏
    public final static int FAVOR = 15;
    //结算单
    private final static int PARK_SHEET = 9;

    //用户信息
    private final static int USER_INFO = 4;
    //修改密码
    private final static int CHANGE_PASSWORD = 72;
    //用户设置
    private final static int USER_INFO_SETTING = 8;
    //安全修改密码
    private final static int SAFETY_CHANGE_PASSWORD = 7;
    //关于我们
    private final static int ABOUT_US = 74;
    //反馈
    private final static int FEEDBACK = 78;
    //车队
    private final static int COMPANY_FLEET_INFO = 2;
    //车辆详细信息
    private final static int TRANSPORTATION_DETAIL = 80;

    /**
     * 图片预览
     */
    private final static int PHOTO_PREVIEW = 76;

    /**
     * 车辆型号
     */
    private final static int CHOOSE_MODEL = 100;

    /**
     * 里程统计(油量统计)
     */
    private final static int MILEAGE_STATISTICS = 20;

    /**
     * 加水(油)
     */
    private final static int ADD_WATER = 21;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the view with id switchContainer, because switchFragment
        // replaces into it.
        setContentView(R.layout.activity_switch_fragment);
        Intent mIntent = getIntent();
        // If the intent has no extras, no screen is chosen and the activity shows only its bare
        // layout.
        if (mIntent != null) {
            Bundle mBundle = mIntent.getExtras();
            if (mBundle != null) {
                // The -1 default matches no case in switchFragment, so a bundle without the key
                // also leaves the container empty.
                int fragmentIndex = mBundle.getInt(KEY_FRAGMENT, -1);
                // This runs only on first creation. On recreation the fragment manager restores
                // the previous fragment together with its state.
                if (savedInstanceState == null) {
                    // The full extras bundle is forwarded, so screen-specific values such as URL,
                    // photos or CarNo reach the fragment.
                    switchFragment(fragmentIndex, mBundle);
                }
            }
        }
    }

    /**
     * Only the HOME key code is intercepted here. Returning true consumes it, and every other key,
     * back included, goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HOME) {// 点击home按钮时，将SwitchFragmentActivity放到后台
            // Passing true moves the whole task to the background even when this activity is not
            // the root of its task.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the screen for code COMPANY_FLEET_INFO (2), which switchFragment maps to
     * CompanyGroupFragment.
     */
    public static void createCarFragment(Context context) {
        Intent mIntent = new Intent(context, SwitchFragmentActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt(KEY_FRAGMENT, COMPANY_FLEET_INFO);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    /**
     * Opens code USER_INFO (4), which becomes UserInfoFragment.
     */
    public static void createUserInfoFragment(Context context) {
        Intent mIntent = new Intent(context, SwitchFragmentActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt(KEY_FRAGMENT, USER_INFO);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    /**
     * Opens code USER_INFO_SETTING (8), which becomes UserSettingFragment.
     */
    public static void createUserInfoSettingFragment(Context context) {
        Intent mIntent = new Intent(context, SwitchFragmentActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt(KEY_FRAGMENT, USER_INFO_SETTING);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    /**
     * The call to super is what lets the support activity route results to fragments that started
     * activities through the fragment API, so it has to stay.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens code CHANGE_PASSWORD (72), which becomes ChangePasswordFragment.
     */
    public static void createChangePasswordFragment(Context context) {
        Intent mIntent = new Intent(context, SwitchFragmentActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt(KEY_FRAGMENT, CHANGE_PASSWORD);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    /**
     * Opens AboutUsFragment (code 74) with the page address under "URL" and a caption under
     * "Title". These keys reach the fragment through its arguments.
     */
    public static void createAboutUsFragment(Context context, String url, String title) {
        Intent mIntent = new Intent(context, SwitchFragmentActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt(KEY_FRAGMENT, ABOUT_US);
        mBundle.putString("URL", url);
        mBundle.putString("Title", title);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    public static void createAboutUsFragment(Context context) {
        createAboutUsFragment(context, "file:///android_asset/about/about_us.html", "关于我们");
    }

    /**
     * Opens code MESSAGE_GROUP (10), which becomes MessageGroupFragment.
     */
    public static void createMessageGroupFragment(Context context) {
        Intent mIntent = new Intent(context, SwitchFragmentActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt(KEY_FRAGMENT, MESSAGE_GROUP);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    /**
     * Despite its name, this uses code MESSAGE_GROUP_BILLS (12), which switchFragment maps to
     * MessageFragment.
     */
    public static void createMessageFragment(Context context) {
        Intent mIntent = new Intent(context, SwitchFragmentActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt(KEY_FRAGMENT, MESSAGE_GROUP_BILLS);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    /**
     * Opens code FEEDBACK (78), which becomes FeedbackFragment.
     */
    public static void createFeedbackFragment(Context context) {
        Intent mIntent = new Intent(context, SwitchFragmentActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt(KEY_FRAGMENT, FEEDBACK);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    public static void createTransportationDetailFragment(Context context, String transportationType, String transportationNo) {
        Intent mIntent = new Intent(context, SwitchFragmentActivity.class);
        // Starts from the bundle that TransportationDetailInfoFragment builds from the type and
        // number, so the extras hold whatever that method puts in. The screen code is added on top
        // of it.
        Bundle mBundle = TransportationDetailInfoFragment.getInstanceBundle(transportationType, transportationNo);
        mBundle.putInt(KEY_FRAGMENT, TRANSPORTATION_DETAIL);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    /**
     * Opens code COLLECTION (90), which becomes CollectionFragment.
     */
    public static void createCollectionFragment(Context context) {
        Intent mIntent = new Intent(context, SwitchFragmentActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt(KEY_FRAGMENT, COLLECTION);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    /**
     * Opens code CHOOSE_MODEL (100), which becomes ModelGroupFragment.
     */
    public static void createModelGroupFragment(Context context) {
        Intent mIntent = new Intent(context, SwitchFragmentActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt(KEY_FRAGMENT, CHOOSE_MODEL);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    /**
     * 图片预览
     *
     * @param context
     * @param photos
     * @param currIndex
     */
    public static void createPhotoPreViewFragment(Context context, String photos, int currIndex) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (!TextUtils.isEmpty(photos)) {
            // For example, "a.jpg,,b.jpg," splits into ["a.jpg", "", "b.jpg"], since String.split
            // drops trailing empty strings. The check below then skips the middle empty entry,
            // which leaves [a.jpg, b.jpg].
            String[] split = photos.split(",");
            for (String split1 : split) {
                if (!TextUtils.isEmpty(split1))
                    arrayList.add(split1);
            }
            // currIndex is passed on unchanged. An input of only commas, such as ",", splits to no
            // entries, so the preview is launched with an empty list.
            createPhotoPreViewFragment(context, arrayList, currIndex);
        } else {
            // For a null or empty string nothing is launched. Only a short toast is shown, using
            // the context returned by App.newInstance().
            Toast.makeText(App.newInstance(), "暂无图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 图片预览
     *
     * @param context
     * @param photos
     * @param currIndex 图片位置
     */
    public static void createPhotoPreViewFragment(Context context, ArrayList<String> photos, int currIndex) {
        // The list is stored under "photos" and the starting position under "currIndex", and both
        // reach PhotoFragment (code 76) as arguments.
        Intent mIntent = new Intent(context, SwitchFragmentActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt(KEY_FRAGMENT, PHOTO_PREVIEW);
        mBundle.putStringArrayList("photos", photos);
        mBundle.putInt("currIndex", currIndex);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    /**
     * Opens code MINE (5), which becomes Minefragment.
     */
    public static void createMinefragment(Context context) {
        Intent mIntent = new Intent(context, SwitchFragmentActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt(KEY_FRAGMENT, MINE);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    /**
     * Opens code WARN (6), which becomes WarnFragment2.
     */
    public static void createWarnfragment(Context context) {
        Intent mIntent = new Intent(context, SwitchFragmentActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt(KEY_FRAGMENT, WARN);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    /**
     * Opens code FAVOR (15), which becomes FavorFragment.
     */
    public static void createFavorFragment(Context context) {
        Intent mIntent = new Intent(context, SwitchFragmentActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt(KEY_FRAGMENT, FAVOR);
        mIntent.putExtras(mBundle);
        context.startActivity(mIntent);
    }

    /**
     * 安全修改密码
     *
     * @param context
     */
    public static void createSafetyChangePasswordFragment(Context context) {
        // Opens code SAFETY_CHANGE_PASSWORD (7), which becomes SafetyChangePasswordFragment.
        Intent intent = new Intent(context, SwitchFragmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FRAGMENT, SAFETY_CHANGE_PASSWORD);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 结算单
     *
     * @param context
     */
    public static void createParkSheetFragment(Context context) {
        // Opens code PARK_SHEET (9), which becomes ParkSheetFragment.
        Intent intent = new Intent(context, SwitchFragmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FRAGMENT, PARK_SHEET);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 里程统计(油量统计)
     *
     * @param context
     */
    public static void createMileageStatisticsFragment(Context context, String carNo) {
        // Opens MileageStatisticsFragment (code 20) and passes the vehicle number under "CarNo".
        Intent intent = new Intent(context, SwitchFragmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FRAGMENT, MILEAGE_STATISTICS);
        bundle.putString("CarNo", carNo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 加水(油)
     *
     * @param context
     */
    public static void createAddWaterFragment(Context context, String carNo) {
        // Opens AddWaterFragment (code 21) and also passes the vehicle number under "CarNo".
        Intent intent = new Intent(context, SwitchFragmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FRAGMENT, ADD_WATER);
        bundle.putString("CarNo", carNo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 根据fragmnet 的id 获取 fragment，通过intent bundle 设置参数，显示
     *
     * @param switchFragmentType
     * @param bundle
     */
    private void switchFragment(int switchFragmentType, Bundle bundle) {
        // The switch has no default branch, so an unknown code leaves this null, and nothing is
        // added to the container.
        Fragment fragmentTemp = null;
        switch (switchFragmentType) {
            case COMPANY_FLEET_INFO:// 我的车队
                fragmentTemp = new CompanyGroupFragment();
                break;
            case USER_INFO_SETTING:// 用户设置
                fragmentTemp = new UserSettingFragment();
                break;
            case SAFETY_CHANGE_PASSWORD:// 安全修改密码
                fragmentTemp = new SafetyChangePasswordFragment();
                break;
            case USER_INFO:// 用户信息
                fragmentTemp = new UserInfoFragment();
                break;
            case CHANGE_PASSWORD:// 修改密码
                fragmentTemp = new ChangePasswordFragment();
                break;
            case ABOUT_US:// 关于我们
                fragmentTemp = new AboutUsFragment();
                break;
            case MESSAGE_GROUP:// 信息组
                fragmentTemp = new MessageGroupFragment();
                break;
            case MESSAGE_GROUP_BILLS:// 账单
                fragmentTemp = new MessageFragment();
                break;
            case FEEDBACK:// 反馈
                fragmentTemp = new FeedbackFragment();
                break;
            case TRANSPORTATION_DETAIL:// 车辆详情
                fragmentTemp = new TransportationDetailInfoFragment();
                break;
            case COLLECTION:// 收藏车辆
                fragmentTemp = new CollectionFragment();
                break;
            case CHOOSE_MODEL:// 车辆型号
                fragmentTemp = new ModelGroupFragment();
                break;
            case PHOTO_PREVIEW:// 图片预览
                fragmentTemp = new PhotoFragment();
                break;
            case MINE:// 我的
                fragmentTemp = new Minefragment();
                break;
            case WARN:// 预警
                fragmentTemp = new WarnFragment2();
                break;
            case FAVOR:// 收藏
                fragmentTemp = new FavorFragment();
                break;
            case PARK_SHEET:// 结算单
                fragmentTemp = new ParkSheetFragment();
                break;
            case MILEAGE_STATISTICS:// 里程统计
                fragmentTemp = new MileageStatisticsFragment();
                break;
            case ADD_WATER:// 加水(油)
                fragmentTemp = new AddWaterFragment();
                break;
        }
        if (fragmentTemp != null) {
            if (bundle != null) {
                // Arguments are set before the transaction adds the fragment. They include
                // KEY_FRAGMENT along with every screen-specific extra.
                fragmentTemp.setArguments(bundle);
            }
            // replace removes whatever is already in the container. The transaction is not added
            // to the back stack, so pressing back finishes the activity instead of returning to an
            // empty container. commit runs asynchronously, on a later pass of the main thread.
            getSupportFragmentManager().beginTransaction().replace(R.id.switchContainer, fragmentTemp).commit();
        }
    }
}
