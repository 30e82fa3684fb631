/*
 * Picks pictures from shared storage. onCreate walks DCIM and Pictures recursively into paths,
 * skipping files the caller already chose, then shows them in a grid. Each tap toggles a path in
 * chosen, capped at max, and notifies the adapter so getView redraws the dimmed state. 完成 wraps
 * each chosen path in an AlbumEntity and returns the list with RESULT_OK. paths is filled once,
 * before the adapter exists, and chosen keeps tap order, which becomes the order of the result.
 */
package net.quavaro.hosting.getalbum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import net.quavaro.hosting.R;
import net.quavaro.hosting.entity.AlbumEntity;
import net.quavaro.hosting.utils.CtransUtil;
import net.quavaro.hosting.utils.Ctoast;
import net.quavaro.hosting.view.ComHeader;

/**
 * [相册] Shows the pictures in the device's DCIM and Pictures folders; the user ticks up to "max"
 * of them (no limit when the caller gives none) and 完成 returns them as "imgResult"
 * (ArrayList<AlbumEntity>). Pictures the caller has already chosen ("alreadyChooseArr") are not
 * offered again.
 */
public class GetAlbumActivity extends Activity {

    /**
     * Absolute paths of the pictures found, in the order the directory walk met them; filled only
     * in onCreate.
     */
    private ArrayList<String> paths = new ArrayList<>();
    /**
     * Paths the user has ticked, in tap order; a path is never added twice because tapping a
     * ticked path removes it.
     */
    private ArrayList<String> chosen = new ArrayList<>();
    /**
     * Cap on the size of chosen; it is Integer.MAX_VALUE when the caller passes no "max", which in
     * effect means no cap.
     */
    private int max;
    private BaseAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getalbum_activity);
        max = getIntent().getIntExtra("max", Integer.MAX_VALUE);
        ArrayList<String> already = new ArrayList<>();
        // The caller's earlier picks arrive as a serialized list; only their paths are used, to
        // leave those files out of the grid.
        ArrayList<AlbumEntity> alreadyChooseArr = (ArrayList<AlbumEntity>) getIntent().getSerializableExtra("alreadyChooseArr");
        if (alreadyChooseArr != null) {
            for (AlbumEntity entity : alreadyChooseArr) {
                already.add(entity.getPath());
            }
        }
        // A root that cannot be listed makes listFiles return null inside findPictures, so that
        // root simply adds nothing.
        findPictures(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), already);
        findPictures(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), already);

        ComHeader header = (ComHeader) findViewById(R.id.header);
        header.init(this, "相册", "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built from chosen when 完成 is tapped, so with nothing ticked the caller gets an
                // empty list rather than none.
                ArrayList<AlbumEntity> imgResult = new ArrayList<>();
                for (String path : chosen) {
                    AlbumEntity entity = new AlbumEntity();
                    entity.setPath(path);
                    imgResult.add(entity);
                }
                Intent intent = new Intent();
                intent.putExtra("imgResult", imgResult);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Cell side of 100dp converted to pixels once; every cell is a square of this size.
        final int size = CtransUtil.dp2px(this, 100);
        GridView gridView = (GridView) findViewById(R.id.gridView);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Cells are plain ImageViews, so a recycled convertView is reused as it is and
                // only its picture and alpha change.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(GetAlbumActivity.this);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                String path = paths.get(position);
                Glide.with(GetAlbumActivity.this).load(new File(path)).centerCrop().into(imageView);
                // A ticked picture is dimmed.
                imageView.setAlpha(chosen.contains(path) ? 0.4f : 1f);
                return imageView;
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                // Unticking is checked first, so the cap never blocks removing a picture.
                if (chosen.contains(path)) {
                    chosen.remove(path);
                } else if (chosen.size() >= max) {
                    Ctoast.show("最多选择" + max + "张图片", Toast.LENGTH_SHORT);
                    return;
                } else {
                    chosen.add(path);
                }
                // Redraws the whole grid so each cell's alpha follows chosen again.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Recursively adds image files under dir to paths, depth-first in listFiles order, which the
     * platform does not sort.
     */
    private void findPictures(File dir, ArrayList<String> already) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findPictures(file, already);
            } else {
                // Lower-casing first lets names such as .JPG or .Png match as well.
                String name = file.getName().toLowerCase();
                if ((name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))
                        && !already.contains(file.getAbsolutePath())) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
    }
}
