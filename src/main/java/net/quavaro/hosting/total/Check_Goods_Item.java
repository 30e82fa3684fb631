/*
 * Builds one goods entry form: name, quantity and unit price inputs, seven preset quantity
 * buttons, and a live total of quantity times price. Tapping a preset highlights it and copies its
 * text into the quantity input. That write fires the quantity watcher, which highlights the
 * matching preset, or none, and recomputes the total. Price edits rerun the same watcher on the
 * current quantity, so both inputs drive one calculation. Callers take the inflated view from
 * getView and read the inputs and the total through the getters.
 */
package net.quavaro.hosting.total;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.quavaro.hosting.App;
import net.quavaro.hosting.R;
import net.quavaro.hosting.common.custom.CustomInput;
import net.quavaro.hosting.utils.CtransUtil;

public class Check_Goods_Item {
    private CustomInput tvname;
    private CustomInput tvNum;
    private CustomInput tvPrice;
    private View view;
    private TextView totalM;
    /**
     * Preset quantity buttons. At most one is highlighted, and the highlight follows the text of
     * the quantity input.
     */
    private TextView select_1, select_2, select_3, select_4, select_5, select_6, select_7;

    public Check_Goods_Item() {
        view = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.check_goods_item, null);
        tvname = (CustomInput) view.findViewById(R.id.goodsName);
        tvNum = (CustomInput) view.findViewById(R.id.goodsNum);
        tvPrice=(CustomInput)view.findViewById(R.id.goodsPrice);
        totalM=(TextView)view.findViewById(R.id.totalMoney);
        select_1 = (TextView) view.findViewById(R.id.select_1);
        select_2 = (TextView) view.findViewById(R.id.select_2);
        select_3 = (TextView) view.findViewById(R.id.select_3);
        select_4 = (TextView) view.findViewById(R.id.select_4);
        select_5 = (TextView) view.findViewById(R.id.select_5);
        select_6 = (TextView) view.findViewById(R.id.select_6);
        select_7 = (TextView) view.findViewById(R.id.select_7);

        // Each preset highlights itself before writing the quantity. The write then triggers the
        // watcher, which finds the same preset by text and highlights it again, and updates the
        // total.
        select_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelection(select_1);
                tvNum.setText(select_1.getText().toString().trim());
            }
        });

        select_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelection(select_2);
                tvNum.setText(select_2.getText().toString().trim());
            }
        });

        select_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelection(select_3);
                tvNum.setText(select_3.getText().toString().trim());
            }
        });

        select_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelection(select_4);
                tvNum.setText(select_4.getText().toString().trim());
            }
        });

        select_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelection(select_5);
                tvNum.setText(select_5.getText().toString().trim());
            }
        });

        select_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelection(select_6);
                tvNum.setText(select_6.getText().toString().trim());
            }
        });

        select_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelection(select_7);
                tvNum.setText(select_7.getText().toString().trim());
            }
        });

        // The quantity watcher computes the total; a price edit runs it on the current quantity.
        final TextWatcher numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The first preset whose trimmed text equals the trimmed input wins. No match
                // clears all highlights, for example typing a quantity that no preset shows.
                if (editable.toString().trim().equals(select_1.getText().toString().trim())) {
                    setSelection(select_1);
                } else if (editable.toString().trim().equals(select_2.getText().toString().trim())) {
                    setSelection(select_2);
                } else if (editable.toString().trim().equals(select_3.getText().toString().trim())) {
                    setSelection(select_3);
                } else if (editable.toString().trim().equals(select_4.getText().toString().trim())) {
                    setSelection(select_4);
                } else if (editable.toString().trim().equals(select_5.getText().toString().trim())) {
                    setSelection(select_5);
                } else if (editable.toString().trim().equals(select_6.getText().toString().trim())) {
                    setSelection(select_6);
                } else if (editable.toString().trim().equals(select_7.getText().toString().trim())) {
                    setSelection(select_7);
                } else {
                    setSelection(null);
                }

                // Length is checked on the untrimmed text. So "  " passes the check, trims to ""
                // and fails parseInt, giving 0.
                int number;
                if (editable.toString().length() > 0) {
                    // The trimmed text is parsed. Decimals such as "2.5", or values beyond the
                    // int range, count as 0. Empty text counts as 0.
                    try {
                        number = Integer.parseInt(editable.toString().trim());
                    } catch (NumberFormatException e) {
                        number = 0;
                    }
                }else{
                    number = 0;
                }

                // Price is parsed as a double, so "2.5" is accepted here although the quantity
                // must be a whole number.
                double price;
                if (tvPrice.getText().toString().length() > 0) {
                    // An empty price counts as 0. Non-numeric text also counts as 0.
                    try {
                        price = Double.valueOf(tvPrice.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        price = 0;
                    }
                }else{
                    price = 0;
                }
                // Example: quantity "3" and price "2.5" give 7.5, passed as the string "7.5" to
                // CtransUtil.round for display.
                totalM.setText(CtransUtil.round("" + number * price));
            }
        };
        // Registered on the quantity input only; the price input reaches it through the forwarding
        // watcher below.
        tvNum.addTextChangedListener(numWatcher);
        tvPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Passes the quantity input's current text so the total uses the new price. This
                // also reruns the preset matching, which leaves the highlight as it was.
                numWatcher.afterTextChanged(tvNum.getText());
            }
        });
    }

    public CustomInput getName() {
        return tvname;
    }

    /**
     * getNum and getTvNum both return the same quantity input.
     */
    public CustomInput getNum() {
        return tvNum;
    }

    public CustomInput getTvPrice() {
        return tvPrice;
    }

    public CustomInput getTvNum() {
        return tvNum;
    }

    public TextView getTotal(){
        return totalM;
    }

    public View getView() {
        return view;
    }

    /**
     * Resets all seven presets to the grey outline and grey text, then highlights the given view
     * in blue. Null leaves every preset grey.
     */
    public void setSelection(TextView textView) {

        select_1.setBackgroundResource(R.drawable.grey_small_round_blank);
        select_1.setTextColor(App.getInstance().getResources().getColor(R.color.decoration_txt_grey));

        select_2.setBackgroundResource(R.drawable.grey_small_round_blank);
        select_2.setTextColor(App.getInstance().getResources().getColor(R.color.decoration_txt_grey));

        select_3.setBackgroundResource(R.drawable.grey_small_round_blank);
        select_3.setTextColor(App.getInstance().getResources().getColor(R.color.decoration_txt_grey));

        select_4.setBackgroundResource(R.drawable.grey_small_round_blank);
        select_4.setTextColor(App.getInstance().getResources().getColor(R.color.decoration_txt_grey));

        select_5.setBackgroundResource(R.drawable.grey_small_round_blank);
        select_5.setTextColor(App.getInstance().getResources().getColor(R.color.decoration_txt_grey));

        select_6.setBackgroundResource(R.drawable.grey_small_round_blank);
        select_6.setTextColor(App.getInstance().getResources().getColor(R.color.decoration_txt_grey));

        select_7.setBackgroundResource(R.drawable.grey_small_round_blank);
        select_7.setTextColor(App.getInstance().getResources().getColor(R.color.decoration_txt_grey));

        if (textView != null) {
            textView.setBackgroundResource(R.drawable.blue_small_round_blank);
            textView.setTextColor(App.getInstance().getResources().getColor(R.color.light_bule_backgroud));
        }

    }
}
