/*
 * Lets the user place text on one selected image and writes the result back into the shared
 * selection. initViews reads the image index from the "CurrentIndex" extra and shows that bitmap.
 * bindListeners applies three asset fonts to the radio buttons and hands the other controls to
 * helper listeners. onClick switches the font of the PictureTagLayout. saveImage renders the tag
 * layout to a file, decodes it into a new ImageItem, puts that item at the same index, and
 * finishes.
 */
package cn.talvirix.sse309.ishow.ui.activity.create;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import cn.talvirix.sse309.ishow.R;
import cn.talvirix.sse309.ishow.appconfig.AppPaths;
import cn.talvirix.sse309.ishow.image2.ImageItem;
import cn.talvirix.sse309.ishow.image2.ImageSelection;
import cn.talvirix.sse309.ishow.ui.activity.BaseActivity;
import cn.talvirix.sse309.ishow.util.BitmapUtils;
import cn.talvirix.sse309.ishow.util.BitmapDecoder;
import cn.talvirix.sse309.ishow.view.PictureTagLayout;

public class TextImageActivity extends BaseActivity implements View.OnClickListener
{
	private final String TAG = "TextImageActivity";
    /** 当前图片索引 */
    private int currentIndex = 0;
    private ImageView imageView;
    PictureTagLayout tagLayout;
    private Bitmap resultBitmap;
    private RadioButton font0Button;
    private RadioButton font1Button;
    private RadioButton font2Button;
    private RadioButton font3Button;
    private ImageView enlargeButton;
    private ImageView lessenButton;
    private ImageView addButton;
    private ImageView deleteButton;
    private ImageView rotateButton;
    private Button saveButton;
    /**
     * Entries 0, 1 and 2 belong to the font1, font2 and font3 buttons; font0 uses
     * DefaultFontClickListener instead.
     */
    private final String fontPaths[] = new String[]{
            "fonts/font_4149.TTF",
            "fonts/font_4228.ttf",
            "fonts/font_4262.TTF"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textimage);
        initViews();
        bindListeners();
    }

    /**
     * 初始化页面元素
     */
    private void initViews()
    {
        saveButton = getExtraButton2();
        saveButton.setText(R.string.save);
        getTitleView().setText(R.string.add_text);

        Bundle bundle = getIntentExtras();
        // getInt returns 0 when the key is absent, so a launch without the extra edits the first
        // image.
        currentIndex = bundle.getInt("CurrentIndex");
        tagLayout = (PictureTagLayout) findViewById(R.id.ptl_image);
        imageView = (ImageView) findViewById(R.id.iv_image);

        //显示当前选中的图片
        final Bitmap bitmap = ImageSelection.selectedImages.get(currentIndex).getBitmap();
        imageView.setImageBitmap(bitmap);

        font0Button = (RadioButton) findViewById(R.id.rb_font0);
        font1Button = (RadioButton) findViewById(R.id.rb_font1);
        font2Button = (RadioButton) findViewById(R.id.rb_font2);
        font3Button = (RadioButton) findViewById(R.id.rb_font3);
        enlargeButton = (ImageView) findViewById(R.id.tv_font_size_enlarge);
        lessenButton = (ImageView) findViewById(R.id.tv_font_size_lessen);
        addButton = (ImageView) findViewById(R.id.tv_add);
        deleteButton = (ImageView) findViewById(R.id.tv_delete);
        rotateButton = (ImageView) findViewById(R.id.tv_font_size_rotate);
    }

    /**
     * 页面元素的监听器
     */
    private void bindListeners()
    {
        // Each font button shows its own label in the font it selects.
        font1Button.setTypeface(Typeface.createFromAsset(getAssets(), fontPaths[0]));
        font2Button.setTypeface(Typeface.createFromAsset(getAssets(), fontPaths[1]));
        font3Button.setTypeface(Typeface.createFromAsset(getAssets(), fontPaths[2]));
        font1Button.setOnClickListener(this);
        font2Button.setOnClickListener(this);
        font3Button.setOnClickListener(this);
        font0Button.setOnClickListener(new DefaultFontClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
        enlargeButton.setOnClickListener(new EnlargeClickListener(this));
        lessenButton.setOnClickListener(new LessenClickListener(this));
        addButton.setOnClickListener(new AddTextClickListener(this));
        deleteButton.setOnClickListener(new DeleteTextClickListener(this));
        rotateButton.setOnClickListener(new RotateClickListener(this));
    }

    /**
     * 选择字体
     */
    @Override
    public void onClick(View v)
    {
        String fontPath = "";

        // Only the three font buttons are registered with this listener in bindListeners. Example:
        // tapping rb_font2 picks fontPaths[1], "fonts/font_4228.ttf", and applies that typeface to
        // tagLayout.
        switch(v.getId())
        {
        case R.id.rb_font1:
            fontPath = fontPaths[0];
            break;

        case R.id.rb_font2:
            fontPath = fontPaths[1];
            break;

        case R.id.rb_font3:
            fontPath = fontPaths[2];
            break;
        }

        Typeface typeface = Typeface.createFromAsset(getAssets(), fontPath);
        tagLayout.setFont(typeface);
    }

    /**
     * 保存图片中的文字
     */
    final void saveImage()
    {
        // The drawing cache captures the tag layout as it is drawn, with the image and any added
        // text together.
        tagLayout.setDrawingCacheEnabled(true);
        tagLayout.buildDrawingCache();
        resultBitmap = tagLayout.getDrawingCache();
        // The file name is fixed, so each save overwrites the previous text.png.
        String path = AppPaths.filesPath + "text.png";
        BitmapDecoder.save(resultBitmap, path);
        resultBitmap.recycle();     // bitmap的回收
        resultBitmap = null;
        System.gc();

        ImageItem imageItem = new ImageItem();
        // The new item's bitmap is decoded back from the saved file, because the cache bitmap was
        // recycled above.
        imageItem.setBitmap(BitmapUtils.decodeFile(path, 1024));
        imageItem.setSelected(true);
        // The old entry is marked unselected before it is removed. Removing and then adding at the
        // same index keeps the list's size and order; for example, [a, b, c] at index 1 becomes
        // [a, new, c].
        ImageSelection.selectedImages.get(currentIndex).setSelected(false);
        ImageSelection.selectedImages.remove(currentIndex);
        ImageSelection.selectedImages.add(currentIndex, imageItem);
        finish();
    }

    @Override
    public String getPageName()
    {
        return TAG;
    }

}
