/*
 * Routes WelcomeActivity after its automatic login request. A successful answer is decoded, parsed
 * into a User and stored through UserPrefs, and the profile then picks the next screen. A failed
 * request, or any exception while handling the answer, is routed by the communityId given at
 * construction instead. Each route stores its intent with setNextIntent, reads it back with
 * intentOf to start it, and then finishes the welcome activity.
 */
package unnamed;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltato.app.activity.CompleteInfoActivity;
import com.taltato.app.activity.HomeActivity;
import com.taltato.app.activity.SelectCityActivity;
import com.taltato.app.activity.WelcomeActivity;
import com.taltato.app.entity.ResponseBody;
import com.taltato.app.entity.User;

import java.util.Date;

import org.apache.http.Header;

public class WelcomeLoginResponseHandler extends AsyncHttpResponseHandler{

    final WelcomeActivity activity;
    /**
     * The community id known before login; null or 0 sends a failed login to city selection.
     */
    final Long communityId;

    public WelcomeLoginResponseHandler(WelcomeActivity activity, Long communityId) {
        this.activity = activity;
        this.communityId = communityId;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            // Decoded with a null second argument. Any decode or parse error falls to the catch
            // below, which opens the same screen as a failed request.
            String userJsonInfo = CryptoUtil.decode(activity,null,new String(bytes));
            ResponseBody info = JSON.parseObject(userJsonInfo,ResponseBody.class);
            //登录成功，保存用户信息并跳转
            if("1".equals(info.getFlag())){
                //存入用户数据
                User newUser= JSON.parseObject(info.getContent(),User.class);
                // The login time comes from the client clock and is set before the user is saved.
                newUser.setLastLoginTime(new Date());
                // Tags from the previously stored user, if any, are carried over before the new user
                // replaces the stored one.
                User oldUser = UserPrefs.getUserInfo(activity.getApplicationContext());
                if(oldUser != null){
                    newUser.setTagsList(oldUser.getTagsList());
                }
                UserPrefs.writeUserInfo(activity.getApplicationContext(), newUser);
                //判断：要是用户信息填写完整不用补充的话，登录成功直接进主页或者城市选择界面
                if(newUser.getEmployee().getSex()==null||"".equals(newUser.getEmployee().getSex().trim())){
                    WelcomeActivity.setNextIntent(activity, new Intent(WelcomeActivity.contextOf(activity), CompleteInfoActivity.class));
                    // The extra goes on the stored intent, so it must come after setNextIntent and
                    // before startActivity.
                    WelcomeActivity.intentOf(activity).putExtra("user",newUser);
                    activity.startActivity(WelcomeActivity.intentOf(activity));
                }else{
                    // Example: communityId 0 with userId 42 goes to city selection, while
                    // communityId null with userId null falls through to Home.
                    if((newUser.getCommunityId() == null ||newUser.getCommunityId().longValue() == 0l)
                            && newUser.getUserId() != null && newUser.getUserId() > 0L){
                        WelcomeActivity.setNextIntent(activity, new Intent(WelcomeActivity.contextOf(activity), SelectCityActivity.class));
                        activity.startActivity(WelcomeActivity.intentOf(activity));
                    }else{
                        WelcomeActivity.setNextIntent(activity, new Intent(WelcomeActivity.contextOf(activity), HomeActivity.class));
                        activity.startActivity(WelcomeActivity.intentOf(activity));
                    }
                }
                // Only the success path finishes here; the other branch leaves the welcome screen
                // open behind the dialog that shows the server's msg.
                activity.finish();
            }else{
                DialogUtils.showButtonDialog(WelcomeActivity.contextOf(activity),false,info.getMsg(),"确定",new GoToLoginListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception takes the same routing as a failed request, so a bad answer still
            // moves the user to the next screen.
            onFailure(i, headers, bytes, e);
        }

    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        //根据当前communityId是否为空判断跳转到哪个页面
        if(communityId == null||communityId.longValue()==0L){
            WelcomeActivity.setNextIntent(activity, new Intent(WelcomeActivity.contextOf(activity), SelectCityActivity.class));
            activity.startActivity(WelcomeActivity.intentOf(activity));
        }else{
            WelcomeActivity.setNextIntent(activity, new Intent(WelcomeActivity.contextOf(activity), HomeActivity.class));
            activity.startActivity(WelcomeActivity.intentOf(activity));
        }
        activity.finish();
    }
}
