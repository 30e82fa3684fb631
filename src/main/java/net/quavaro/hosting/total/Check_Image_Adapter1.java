package net.quavaro.hosting.total;

import java.util.ArrayList;

/**
 * A photo grid of a purchase's sign-in (the receipt and the new goods). An empty URL is a free
 * sign-in slot and shows the add tile. The grid itself is Check_Image_Adapter's.
 */
public class Check_Image_Adapter1 extends Check_Image_Adapter {

    public Check_Image_Adapter1(ArrayList<String> list) {
        super(list);
    }
}
