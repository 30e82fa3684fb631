/*
 * Keeps the list of goods names for one delivery-order table, keyed by company, saletype and
 * goodstype. onCreate reads the two extras, wires the list and the add button, then getList()
 * fetches the names. add() and delete() both go through change(), which posts the request; when
 * the answer's status is "0", change() calls getList() again, so the list is rebuilt from the
 * server. names and ids are parallel lists filled together, so a row's position indexes both. A
 * goodstype of "Infrastructure" switches the list and add paths to their _IN variants.
 */
package net.quavaro.hosting.whole.deliveryorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import net.quavaro.hosting.R;
import net.quavaro.hosting.common.ActivityBase;
import net.quavaro.hosting.http.Config;
import net.quavaro.hosting.http.response.BaseRequest;
import net.quavaro.hosting.http.response.SimpleBean_ForSongJie;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.utils.DialogUtils;
import net.quavaro.hosting.utils.Find_User_Company_Utils;
import net.quavaro.hosting.utils.OnSelectedListenner;
import net.quavaro.hosting.view.ComHeader;

/**
 * Goods names of one delivery-order table (extras saletype and goodstype: appliances, furniture,
 * Lamps, other or Infrastructure). Lists the company's names, adds a typed one, and deletes one
 * after a long press. The caller reloads its form when this screen closes.
 */
public class Activity_Delivery_NewThing extends ActivityBase {
    /**
     * Both default to empty strings, so requests still carry the keys when the screen opens
     * without extras.
     */
    private String saletype = "", goodstype = "";
    /**
     * Parallel with ids: index i of each list belongs to the same goods row, and getList() fills
     * both together.
     */
    private ArrayList<String> names = new ArrayList<>();
    private ArrayList<String> ids = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText nameInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_newthing);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            saletype = bundle.getString("saletype", "");
            goodstype = bundle.getString("goodstype", "");
        }
        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "物品设置");
        nameInput = (EditText) findViewById(R.id.name);
        TextView addBtn = (TextView) findViewById(R.id.add);
        ListView listView = (ListView) findViewById(R.id.listview);
        // The adapter wraps names itself, so clearing and refilling that list and calling
        // notifyDataSetChanged updates the rows without a new adapter.
        adapter = new ArrayAdapter<>(this, R.layout.item_simple_text, R.id.text, names);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The dialog captures position; when the user confirms, the id sent is read from
                // ids at that same position.
                DialogUtils.normalDialog(Activity_Delivery_NewThing.this, null, "确认删除" + names.get(position) + "？", "确定", "取消", new OnSelectedListenner() {
                    @Override
                    public void positive() {
                        delete(ids.get(position));
                    }

                    @Override
                    public void nagetive() {
                    }
                });
                // Returning true consumes the long press.
                return true;
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input of only spaces counts as empty and is not sent.
                String name = nameInput.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Ctoast.show("请输入物品名称", Toast.LENGTH_SHORT);
                } else {
                    add(name);
                }
            }
        });
        getList();
    }

    /**
     * Exact, case-sensitive match: only the goodstype "Infrastructure" selects the _IN endpoints.
     */
    private boolean isInfrastructure() {
        return "Infrastructure".equals(goodstype);
    }

    private void getList() {
        // Sends companyid, saletype and goodstype; the values array and the key names pair up by
        // index.
        new BaseRequest<Bean_Goods>().send(new TypeToken<Bean_Goods>() {
                }, isInfrastructure() ? Config.DELIVERYORDER_ADDNEW_NEWINFO_IN : Config.DELIVERYORDER_ADDNEW_NEWINFO, "",
                new BaseRequest.ResultCallback<Bean_Goods>() {
                    @Override
                    public void onError(String e) {
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(Bean_Goods result) {
                        // Cleared before refilling, so a reload replaces the rows rather than
                        // appending. A null answer or a null result leaves the list empty.
                        names.clear();
                        ids.clear();
                        if (result != null && result.result != null) {
                            for (Bean_Goods.Goods goods : result.result) {
                                names.add(goods.name);
                                ids.add(goods.id);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), saletype, goodstype},
                "companyid", "saletype", "goodstype");
    }

    private void add(String name) {
        change(isInfrastructure() ? Config.DELIVERYORDER_ADDNEW_SAVEDEFAULT_IN : Config.DELIVERYORDER_ADDNEW_SAVETHING,
                "添加成功", true, new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), saletype, goodstype, name},
                "companyid", "saletype", "goodstype", "name");
    }

    /**
     * Deletion uses one path for every goodstype and needs only the company id and the row id.
     */
    private void delete(String id) {
        change(Config.DELIVERYORDER_ADDNEW_DELETE, "删除成功", false,
                new String[]{Find_User_Company_Utils.FindUser().getCompanyid(), id}, "companyid", "id");
    }

    /**
     * Posts an added or deleted name; once done, clears the typed name (clearName) and reloads the list.
     */
    private void change(String path, final String doneText, final boolean clearName, String[] values, String... keys) {
        // values[i] is sent under keys[i]; for example, add() pairs its four values with
        // companyid, saletype, goodstype and name.
        new BaseRequest<SimpleBean_ForSongJie>().send(new TypeToken<SimpleBean_ForSongJie>() {
                }, path, "",
                new BaseRequest.ResultCallback<SimpleBean_ForSongJie>() {
                    @Override
                    public void onError(String e) {
                        Ctoast.show("数据错误", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResult(SimpleBean_ForSongJie result) {
                        // Only status "0" counts as success. Any other status shows the server's
                        // msg, and a null answer shows nothing.
                        if (result != null && "0".equals(result.getStatus())) {
                            // add() passes true, so the typed name is cleared once it is saved;
                            // delete() passes false and leaves the input as it is.
                            if (clearName) {
                                nameInput.setText("");
                            }
                            Ctoast.show(doneText, Toast.LENGTH_SHORT);
                            getList();
                        } else if (result != null) {
                            Ctoast.show(result.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }, values, keys);
    }

    /**
     * Answer of the goods list: {result:[{id, name}]}.
     */
    static class Bean_Goods {
        /**
         * Read from the answer's result array; it may be null, which onResult treats as an empty
         * list.
         */
        List<Goods> result;

        static class Goods {
            String id;
            String name;
        }
    }
}
