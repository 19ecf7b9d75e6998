/*
 * Lets a profile fragment get a photo from the camera or the gallery, keep its file path, show it
 * and pass it to the media scanner. Separately, it shrinks any image into a rotated JPEG.
 * showImageSourceDialog sends the user's choice through handlePickerChoice to captureFromCamera or
 * pickFromGallery. These start activities whose results return to the fragment under request codes
 * 111 and 222. imagePath is the shared state: camera capture sets it before launching,
 * handlePickedImage sets it from a gallery result, and displayImage, refreshImage and
 * scanImageFile read it. compressImage is static, ignores that state, and chains resolveImagePath,
 * calculateInSampleSize and getImageDirectory.
 */
package dorbevio.celebrity.imdstarcelebrityapp.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import dorbevio.celebrity.imdstarcelebrityapp.helper.network.DcimDirectory;
import dorbevio.celebrity.imdstarcelebrityapp.helper.network.FileDirectory;
import dorbevio.celebrity.imdstarcelebrityapp.helper.network.MediaUtils;
import dorbevio.celebrity.imdstarcelebrityapp.helper.network.PicturesDirectory;
import dorbevio.celebrity.imdstarcelebrityapp.ui.storyboard.profile_joinparty.myprofile.UserProfileFragment;
import dorbevio.sarath.ask.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("deprecation")
public class ImagePicker {

    /**
     * Supplies string resources, the activity and the context, and is the target of
     * startActivityForResult, so picker results arrive in this fragment.
     */
    UserProfileFragment fragment;

    /**
     * Path of the current image; it becomes null after a failed camera setup or an unreadable
     * gallery result, and refreshImage checks for that before using it.
     */
    public String imagePath = "";
    public FileDirectory storageStrategy = null;


    public ImagePicker(UserProfileFragment fragment) {
        this.fragment = fragment;
        // Decides where camera photos go: PicturesDirectory from SDK 8 on, DcimDirectory below;
        // getPictureDirectory asks it for a folder named after the app.
        if (Build.VERSION.SDK_INT >= 8) {
            storageStrategy = new PicturesDirectory();
        } else {
            storageStrategy = new DcimDirectory();
        }
    }


    /**
     * Returns a decode divisor. When the image exceeds the request, it starts from the smaller of
     * the rounded side ratios, then raises it until the sampled pixel count is at most twice the
     * requested count. The locals named width and height hold outHeight and outWidth, so each is
     * compared with the matching request. Example: 2448x3264 for 612x816 gives ratios 4 and 4, so
     * 4; 7990272/16 = 499392 is under the cap 998784, so 4 is returned.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outHeight;
        int height = options.outWidth;
        int inSampleSize = 1;

        if (width > reqHeight || height > reqWidth) {
            int halfWidth = Math.round((float) height / (float) reqWidth);
            int halfHeight = Math.round((float) width / (float) reqHeight);
            // The smaller ratio samples less aggressively; the loop below can only raise it.
            inSampleSize = halfWidth < halfHeight ? halfWidth : halfHeight;
        }
        float totalPixels = width * height;
        float totalReqPixelsCap = reqWidth * reqHeight * 2;
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    /**
     * Downscales the image at imageUri to fit 612x816 with its aspect kept, applies EXIF rotation,
     * and writes a new JPEG whose path is returned. Returns "" on a NullPointerException, such as
     * when the file cannot be decoded and bmp stays null, or when the output file cannot be opened.
     */
    public static String compressImage(String imageUri, Activity activity) {

        try {
            String filePath = null;
            Log.i("actual imageUri","" + imageUri);


            // resolve the file path behind the given uri
            filePath = resolveImagePath(imageUri,activity);



            Bitmap scaledBitmap = null;


            BitmapFactory.Options options = new BitmapFactory.Options();

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
            options.inJustDecodeBounds = true;
            Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

            int actualHeight = options.outHeight;
            int actualWidth = options.outWidth;

            Log.i("actual", "" + actualHeight);

            Log.i("actual", "" + actualWidth);
//      max Height and width values of the compressed image is taken as 816x612

            float maxHeight = 816.0f;
            float maxWidth = 612.0f;
            float imgRatio = 1.0f;
            // A zero height, as after a failed bounds decode, keeps the ratio at 1 instead of
            // producing an infinite or NaN ratio.
            if (actualHeight != 0) {
                imgRatio = (float) actualWidth / actualHeight;
            }
            float maxRatio = maxWidth / maxHeight;

//      width and height values are set maintaining the aspect ratio of the image

            if (actualHeight > maxHeight || actualWidth > maxWidth) {
                // Examples: 4000x3000 has ratio 1.33 > 0.75, so width becomes 612 and height
                // (612/4000)*3000 = 459. 1000x4000 has ratio 0.25 < 0.75, so height becomes 816
                // and width 204. 3000x4000 matches 0.75 exactly and becomes 612x816. Images
                // already within both limits keep their size.
                if (imgRatio < maxRatio) {
                    imgRatio = maxHeight / actualHeight;
                    actualWidth = (int) (imgRatio * actualWidth);
                    actualHeight = (int) maxHeight;
                } else if (imgRatio > maxRatio) {
                    imgRatio = maxWidth / actualWidth;
                    actualHeight = (int) (imgRatio * actualHeight);
                    actualWidth = (int) maxWidth;
                } else {
                    actualHeight = (int) maxHeight;
                    actualWidth = (int) maxWidth;

                }
            }

//      setting inSampleSize value allows to load a scaled down version of the original image

            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

//      inJustDecodeBounds set to false to load the actual bitmap
            options.inJustDecodeBounds = false;

//      this options allow android to claim the bitmap memory if it runs low on memory
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];

            try {
//          load the bitmap from its path
                bmp = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();

            } catch (IllegalArgumentException ex)
            {
                ex.printStackTrace();
            }
            try {
                scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);

            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
            } catch (IllegalArgumentException ex)
            {
                ex.printStackTrace();
            }

            // After the full decode, outWidth and outHeight hold the sampled bitmap's size, so
            // these ratios stretch it exactly onto the target. Scaling about the centre while
            // drawing the bitmap centred on that same point makes it fill the canvas.
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

//      check the rotation of the image and display it properly
            ExifInterface exif;
            try {
                exif = new ExifInterface(filePath);

                // EXIF orientations 6, 3 and 8 call for rotation by 90, 180 and 270 degrees. Any
                // other value, including the default 0, leaves the matrix as identity. For 90 and
                // 270 the rotated copy swaps width and height.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

                Matrix matrix = new Matrix();
                if (orientation == 6) {
                    matrix.postRotate(90);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                }
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            } catch (IOException e) {
                e.printStackTrace();
            }

            String desFilePath = getImageDirectory();
            FileOutputStream fout = null;
            try {
                fout = new FileOutputStream(desFilePath);
                // Quality 100 keeps JPEG detail; the size saving comes from the smaller
                // dimensions.
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "";
            }


            return desFilePath;
        } catch(NullPointerException ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * which indexes the items of showImageSourceDialog: 0 camera, 1 gallery, 2 cancel, which only
     * dismisses; any other index returns without dismissing.
     */
    private void handlePickerChoice(DialogInterface dialog, int which) {
        if (which == 0) {
            captureFromCamera();
        } else if (which == 1) {
            pickFromGallery();
        } else if (which != 2) {
            return;
        }
        dialog.dismiss();
    }

    private static String resolveImagePath(String imageUri, Activity activity) {


        final Uri contentUri = Uri.parse(imageUri);
        final Cursor cursor = activity.getContentResolver().query(contentUri, null, null, null, null);

        String filePath = null;

//      without a cursor the uri's own path is used

        if(cursor == null)
        {

            return contentUri.getPath();
        }

        else {

            cursor.moveToFirst();
            filePath = cursor.getString( cursor.getColumnIndex( MediaStore.Images.Media.DATA ) );
        }



        return filePath;
    }


//  directory to store the compressed data
    public static String getImageDirectory() {
        // Creates the hidden .Images folder under external storage when needed. It returns a path,
        // not a file, named after the current millisecond, so two calls in the same millisecond
        // get the same path.
        File photo = new File(Environment.getExternalStorageDirectory().getPath(),
                "DorbeVio/Uploads/.Images");
        if (!photo.exists()) {
            photo.mkdirs();
        }

        String filepath = photo.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
        return filepath;
    }






    /**
     * Item order must match the indices handled in handlePickerChoice.
     */
    public void showImageSourceDialog() {
        final CharSequence[] items = { fragment.getString(R.string.take_photo), fragment.getString(R.string.choose_photo),
                fragment.getString(R.string.cancel) };
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(fragment.getString(R.string.choose_action));
        builder.setItems(items, (dialog, which) -> handlePickerChoice(dialog, which));
        builder.create().show();
    }
    /**
     * Glide loads imagePath; an exception thrown while starting the load is swallowed, leaving the
     * view unchanged.
     */
    public void displayImage(ImageView imageview) {
        File imgFile = new File(imagePath);
        Uri target = Uri.fromFile(imgFile);
        MediaUtils.getLastImageOrientation(fragment.getActivity(),target);
        try {
            Glide.with(fragment).load(target).into(imageview);
        } catch (Exception ex) {

        }
    }

    /**
     * Overwrites imagePath with the picked file's DATA column, or with null when that column cannot
     * be read, and shows the image only when display is true and a path was found.
     */
    public void handlePickedImage(ImageView imageview, Intent data, boolean display) {
        Uri imageurl = data.getData();
        String[] filepathcolumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = fragment.getActivity().managedQuery(imageurl, filepathcolumn, null, null, null);
        // A null cursor maps to -1, so the check below short-circuits before moveToFirst could be
        // called on null.
        int columnindex = cursor == null ? -1 : cursor.getColumnIndex(filepathcolumn[0]);
        if (columnindex < 0 || !cursor.moveToFirst()) {
            imagePath = null;
            return;
        }
        imagePath = cursor.getString(columnindex);
        if (display) {
            displayImage(imageview);
        }

    }



    /**
     * Does nothing when imagePath is null; otherwise the file is shown only if displayedImage is
     * true, and is passed to the media scanner either way.
     */
    public void refreshImage(ImageView imageView, boolean displayedImage) {
        if (imagePath != null) {
            if(displayedImage)
                displayImage(imageView);
            scanImageFile();
        }
    }

    public void pickFromGallery() {
        Intent intent;
        if (Build.VERSION.SDK_INT <= 21) {
            intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        fragment.startActivityForResult(intent, 111);
    }


    public void captureFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {
            File imagefile = createImageFile();
            imagePath = imagefile.getAbsolutePath();
            // From SDK 23 (M) the camera app gets a FileProvider content uri under this authority;
            // below that it gets a plain file uri.
            Uri imageuri = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? FileProvider.getUriForFile(fragment.getContext(),"dorbevio.sarath.ask.fileprovider",imagefile) :Uri.fromFile(imagefile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
        } catch (IOException e) {
            e.printStackTrace();
            imagePath = null;
        }
        fragment.startActivityForResult(intent, 222);
    }

    /**
     * Also sets imagePath, so calling it on its own updates the shared path.
     */
    public File createImageFile() throws IOException {
        File image = createTempImageFile();
        imagePath = image.getAbsolutePath();
        return image;
    }

    public File createTempImageFile() throws IOException {
        // createTempFile inserts random digits between the prefix and ".jpg", so names stay unique
        // within one second; a null albumF falls back to the default temporary-file directory.
        String timeStamp = new SimpleDateFormat(("yyyyMMdd_HHmmss")).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File albumF = getPictureDirectory();
        File imageF = File.createTempFile(imageFileName, ".jpg", albumF);
        return imageF;
    }

    /**
     * Returns null when storage is not mounted, when storageStrategy gives null, or when the
     * folder can neither be created nor already exists. mkdirs also returns false for an existing
     * folder, hence the exists check.
     */
    public File getPictureDirectory() {
        File albumF = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            albumF = storageStrategy.getFile(getAppName());
            if (albumF != null) {
                if (!albumF.mkdirs()) {
                    if (!albumF.exists()) {
                        return null;
                    }
                }
            }
        }
        return albumF;
    }

    public String getAppName() {
        return fragment.getString(R.string.app_name);
    }



    /**
     * imagePath must be non-null here, since new File(null) throws NullPointerException.
     */
    public void scanImageFile() {
        Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(imagePath);
        Uri contentUri = Uri.fromFile(file);
        i.setData(contentUri);
        fragment.getActivity().sendBroadcast(i);
    }

    public String getImagePath() {
        return imagePath;
    }

}
