/*
 * Shows the details of one smart-lock password or key and lets the user delete it or toggle its
 * frozen state. onCreate reads the identifiers and display values from the launching Intent,
 * initView adapts the layout to keytype and wires the buttons, and onResume reloads the details
 * from the server for "guojia" or "dingding" lock types. Those reloaded values overwrite the
 * Intent values through initData. Delete and freeze/unfreeze each send one BaseRequest with
 * companyid, id and leasetype, and on success they close the screen. The state field decides both
 * the button label and which freeze URL is called.
 */
package net.quavaro.hosting.whole;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean_ForSongJie;
import net.quavaro.hosting.utils.Ctime;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.Find_Auth_Utils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;

public class Smart_Lock_PWD_Detail_Activity_KJX extends ActivityBase {


    @BindView(R.id.backbtn)
    ImageView backbtn;
    @BindView(R.id.bartop)
    RelativeLayout bartop;
    @BindView(R.id.editbtn)
    TextView editbtn;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.namekey)
    TextView namekey;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.starttime)
    TextView starttime;
    @BindView(R.id.endtime)
    TextView endtime;
    @BindView(R.id.timeSp)
    TextView timeSp;
    @BindView(R.id.textView85)
    TextView textView85;
    /**
     * Record id of the password or key; sent as "id" by freeze, delete and the guojia detail
     * request.
     */
    private String id = "";
    private String type = "";
    private String leasetype = "";
    private String companyid = "";
    /**
     * Separate id used only by the dingding detail request.
     */
    private String dbid = "";
    private String homeid = "";
    private String uuid = "";
    /**
     * "1" means the entry can currently be frozen: the button reads the freeze label and frozen()
     * calls the freeze URL.
     */
    private String state = "";
    /**
     * Last detail object received from the server; only initData assigns it.
     */
    private WholeSmartlockPasswordInfo info;
    @BindView(R.id.phone_ll)
    LinearLayout phone_ll;
    private int keytype = 0;//若为0，则显示密码，否则显示钥匙
    /**
     * Display values passed in by the caller; shown until a detail request in onResume replaces
     * them.
     */
    private String begin, end, names, phones;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_lock_room_detail);
        ButterKnife.bind(this);
        // Every extra falls back to an empty string, or to 0 for keytype, when the caller did not
        // supply it.
        id = getIntent().getExtras().getString("id", "");
        dbid = getIntent().getExtras().getString("dbid", "");
        type = getIntent().getExtras().getString("type", "");
        leasetype = getIntent().getExtras().getString("leasetype", "");
        companyid = getIntent().getExtras().getString("companyid", "");
        state = getIntent().getExtras().getString("state", "");
        keytype = getIntent().getExtras().getInt("keytype", 0);
        begin = getIntent().getExtras().getString("begin", "");
        end = getIntent().getExtras().getString("end", "");
        names = getIntent().getExtras().getString("name", "");
        phones = getIntent().getExtras().getString("phone", "");
        // The views are configured before the Intent values are written, so the caller's data is
        // visible at once. For guojia or dingding types it is then refreshed from the server in
        // onResume.
        initView();
        name.setText(names);
        phone.setText(phones);
        starttime.setText(begin);
        endtime.setText(end);
    }


    private void initView() {

        // Password mode (0) hides the freeze button, its divider and the phone row, and labels the
        // value as a password. Any other keytype labels it as a key ID and shows all three.
        if (keytype == 0) {
            line.setVisibility(View.GONE);
            editbtn.setVisibility(View.GONE);
            namekey.setText("密   码:");
            phone_ll.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
            editbtn.setVisibility(View.VISIBLE);
            namekey.setText("钥匙ID:");
            phone_ll.setVisibility(View.VISIBLE);
        }
        // Only the exact string "1" gives the freeze label. Any other state, including an empty
        // one, shows the unfreeze label.
        editbtn.setText("1".equals(state) ? "冻结" : "解冻");
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only deletion is checked against this permission path. Without it a short toast
                // is shown and no request is sent.
                if (!Find_Auth_Utils.findAuthById("/entireHouseDingDingController/manage.action")) {
                    Ctoast.show("无权限", Toast.LENGTH_SHORT);
                } else {
                    deletePassword();
                }
            }
        });
        editbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frozen();
            }
        });
    }

    private void frozen() {
        loadingShow.show();
        String url;
        // Picks the action from the current state: "1" calls the freeze endpoint, anything else
        // calls unfreeze.
        if ("1".equals(state)) {
            url = Config.LOCK_KEJIXIA_FREEZE;
        } else {
            url = Config.LOCK_KEJIXIA_UNFREEZE;
        }
        // BaseRequest pairs the value array with the trailing names by position, so companyid, id
        // and leasetype go out as companyid, id and type. Here the type parameter carries
        // leasetype, not the type field.
        new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
        }, url, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
            @Override
            public void onError(String e) {
                loadingShow.dismiss();
                Ctoast.showNetWrong();
            }

            @Override
            public void onResult(SimpleBean_ForSongJie result) {
                loadingShow.dismiss();
                // Status "0" counts as success. Any other status shows the server's message and
                // leaves state and label unchanged.
                if ("0".equals(result.getStatus())) {
                    // The toggle reads the visible label rather than state. For example, "解冻"
                    // becomes "冻结" with state "1", the reverse gives "0", and any other label
                    // changes nothing.
                    if (editbtn.getText().toString().equals("解冻")) {
                        state = "1";
                        editbtn.setText("冻结");
                    } else if (editbtn.getText().toString().equals("冻结")) {
                        editbtn.setText("解冻");
                        state = "0";
                    }
                    // The screen closes after every successful toggle, so a caller reopening it
                    // must pass the new state again.
                    finish();
                } else {
                    Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);

                }
            }
        }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), id, leasetype}, "companyid", "id", "type");
    }

    private void deletePassword() {
        loadingShow.show();
        String url;
        // Password mode deletes through the password endpoint; key mode deletes through the key
        // endpoint.
        if (keytype == 0) {
            url = Config.LOCK_KEJIXIA_DELETEPASSWORD;
        } else {
            url = Config.LOCK_KEJIXIA_DELETEKEY;
        }
        // Same three values as the freeze request but in a different order (id, leasetype,
        // companyid), matched to the names listed after the array.
        new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
                                                      },
                url, "", new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();

                    }

                    @Override
                    public void onResult(SimpleBean_ForSongJie result) {
                        loadingShow.dismiss();
                        if (result != null) {
                            // "0" toasts success and closes. "1" toasts failure and stays. Any
                            // other status only hides the loading dialog.
                            if (result.getStatus().equals("0")) {
                                Ctoast.show("删除成功", Toast.LENGTH_SHORT);
                                finish();
                            } else if (result.getStatus().equals("1")) {
                                Ctoast.show("删除失败", Toast.LENGTH_SHORT);
                            }
                        } else {
                            Ctoast.showNetWrong();
                        }

                    }
                }, new String[]{id, leasetype, Find_User_Company_Utils.FindUser().getCompanyid()}, "id", "type", "companyid");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate. Types other than "guojia"
        // and "dingding" skip the refresh and keep showing the Intent values.
        if (type.equals("guojia")) {
            getCount();
        } else if (type.equals("dingding")) {
            getDingdingCount();
        }
    }

    private void getDingdingCount() {
        loadingShow.show();
        // Dingding details are looked up by dbid; the guojia lookup uses id instead.
        new BaseRequest<WholeSmartlockPasswordResult>().send(new TypeToken<WholeSmartlockPasswordResult>() {
                                                             },
                Config.LOCK_DINGDING_PASSWORD_INFO, "", new BaseRequest.ResultCallback<WholeSmartlockPasswordResult>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(WholeSmartlockPasswordResult result) {
                        loadingShow.dismiss();
                        if (result != null) {
                            // A non-null response passes its pwd object on to the view. A null
                            // response is reported as a network error.
                            initData(result.pwd);
                        } else {
                            Ctoast.showNetWrong();

                        }
                    }
                }, new String[]{dbid}, "id");
    }

    private void getCount() {
        loadingShow.show();
        // Guojia details are looked up by the record id.
        new BaseRequest<WholeSmartlockPasswordResult>().send(new TypeToken<WholeSmartlockPasswordResult>() {
                                                             },
                Config.LOCK_GUOJIA_PASSWORD_INFO, "", new BaseRequest.ResultCallback<WholeSmartlockPasswordResult>() {
                    @Override
                    public void onError(String e) {
                        loadingShow.dismiss();
                        Ctoast.showNetWrong();
                    }

                    @Override
                    public void onResult(WholeSmartlockPasswordResult result) {
                        loadingShow.dismiss();
                        if (result != null) {
                            initData(result.pwd);
                        } else {
                            Ctoast.showNetWrong();

                        }
                    }
                }, new String[]{id}, "id");
    }

    /**
     * Unlike the Intent values, which are shown as passed, begin and end arrive as timestamps and
     * are formatted by Ctime.getTimestampToString1.
     */
    private void initData(WholeSmartlockPasswordInfo result) {
        info = result;
        name.setText(result.name);
        phone.setText(result.phone);
        starttime.setText(Ctime.getTimestampToString1(result.begin));
        endtime.setText(Ctime.getTimestampToString1(result.end));
    }
}
