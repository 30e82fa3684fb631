/*
 * Turns the JSON strings stored through DatabaseUtil as DictMianEntity records "store" and "dic"
 * into lists of DictEntity. findAll returns top-level entries for a code, while findChildAll and
 * findChild read the "child" arrays nested under each item of a code in the "dic" record. Every
 * method returns a new list, which is empty when the record is missing. On a JSONException the
 * trace is printed and the entries gathered so far are returned.
 */
package net.quavaro.hosting.utils;

import java.util.ArrayList;

import net.quavaro.hosting.entity.DictEntity;
import net.quavaro.hosting.entity.DictMianEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Find_Dic_Utils {

    //查询所有
    public static ArrayList<DictEntity> findAll(String dtcode) {
        // For "store", the record holds a JSON array of objects with storeName and storeVal; each
        // becomes an entry with rank "1" and dtcode "store". Any other code is looked up as a key
        // of the "dic" record's JSON object. dtcode must not be null, since equals is called on
        // it.
        ArrayList<DictEntity> tmpArr = new ArrayList<>();

        if (dtcode.equals("store")) {
            DictMianEntity mianEntity = (DictMianEntity) DatabaseUtil.findById(DictMianEntity.class, "store");
            if (mianEntity != null) {
                try {
                    JSONArray storeArr = new JSONArray(mianEntity.getDictStr());
                    for (int m = 0; m < storeArr.length(); m++) {
                        DictEntity dictEntity = new DictEntity();
                        JSONObject storeObj = (JSONObject) storeArr.opt(m);
                        dictEntity.setDiname(storeObj.getString("storeName"));
                        dictEntity.setDivalue(storeObj.getString("storeVal"));
                        dictEntity.setDicRank("1");
                        dictEntity.setDtcode("store");
                        tmpArr.add(dictEntity);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            DictMianEntity mianEntity = (DictMianEntity) DatabaseUtil.findById(DictMianEntity.class, "dic");
            if (mianEntity != null) {
                try {
                    JSONObject jsonObject = new JSONObject(mianEntity.getDictStr());
                    // optJSONArray returns null for a missing key or a value that is not an array,
                    // so an unknown dtcode gives an empty list.
                    JSONArray array = jsonObject.optJSONArray(dtcode);
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject tmpObj = (JSONObject) array.opt(i);
                            // Only items with rank "1" are returned. For example, given
                            // {"area":[{"dicRank":"1",...},{"dicRank":"2",...}]}, findAll("area")
                            // returns just the first item.
                            if (tmpObj.getString("dicRank").equals("1")) {
                                DictEntity dictEntity = new DictEntity();
                                dictEntity.setId(tmpObj.getString("id"));
                                dictEntity.setDicRank(tmpObj.getString("dicRank"));
                                dictEntity.setDtcode(tmpObj.getString("dtcode"));
                                dictEntity.setDivalue(tmpObj.getString("divalue"));
                                dictEntity.setDiname(tmpObj.getString("diname"));
                                tmpArr.add(dictEntity);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return tmpArr;

    }

    //    查所有的子类
    public static ArrayList<DictEntity> findChildAll(String dtcode) {
        // Collects the "child" arrays of every item under dtcode into one list, in order and with
        // no rank filter, keeping each child's parentid. Items without a "child" array are
        // skipped.
        ArrayList<DictEntity> tmpArr = new ArrayList<>();
        DictMianEntity mianEntity = (DictMianEntity) DatabaseUtil.findById(DictMianEntity.class, "dic");
        if (mianEntity == null) {
            return tmpArr;
        }
        JSONArray childArr;
        try {
            JSONObject jsonObject = new JSONObject(mianEntity.getDictStr());
            JSONArray array = jsonObject.optJSONArray(dtcode);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    childArr = ((JSONObject) array.opt(i)).optJSONArray("child");
                    if (childArr == null) continue;

                    for (int a = 0; a < childArr.length(); a++) {
                        JSONObject childObj = childArr.optJSONObject(a);
                        DictEntity dictEntity = new DictEntity();

                        // getString throws JSONException when a key is missing, which ends the
                        // whole scan, not only this child.
                        dictEntity.setDicRank(childObj.getString("dicRank"));
                        dictEntity.setDtcode(childObj.getString("dtcode"));
                        dictEntity.setDivalue(childObj.getString("divalue"));
                        dictEntity.setDiname(childObj.getString("diname"));
                        dictEntity.setParentId(childObj.getString("parentid"));
                        tmpArr.add(dictEntity);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tmpArr;
    }


    //按父级id查询子类
    public static ArrayList<DictEntity> findChild(String dtcode, String parentid) {
        // Works like findChildAll but keeps only children whose parentid string equals parentid,
        // so a null parentid matches nothing. For example, with children whose parentid is "5" and
        // "7", findChild(code, "5") returns only the first.
        ArrayList<DictEntity> tmpArr = new ArrayList<>();

        DictMianEntity mianEntity = (DictMianEntity) DatabaseUtil.findById(DictMianEntity.class, "dic");
        if (mianEntity == null) {
            return tmpArr;
        }
        JSONArray childArr;
        try {
            JSONObject jsonObject = new JSONObject(mianEntity.getDictStr());
            JSONArray array = jsonObject.optJSONArray(dtcode);
            if (array == null) {
                return tmpArr;
            }
            for (int i = 0; i < array.length(); i++) {
                childArr = ((JSONObject) array.opt(i)).optJSONArray("child");
                if (childArr == null) continue;


                for (int a = 0; a < childArr.length(); a++) {
                    JSONObject childObj = childArr.optJSONObject(a);


                    DictEntity dictEntity = new DictEntity();
                    if (childObj.getString("parentid").equals(parentid)) {

                        dictEntity.setDicRank(childObj.getString("dicRank"));
                        dictEntity.setDtcode(childObj.getString("dtcode"));
                        dictEntity.setDivalue(childObj.getString("divalue"));
                        dictEntity.setDiname(childObj.getString("diname"));
                        dictEntity.setParentId(childObj.getString("parentid"));
                        tmpArr.add(dictEntity);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tmpArr;
    }
}
