/*
 * Loads, downsamples, rescales, recompresses and saves Android bitmaps, returning null or the
 * input unchanged rather than throwing when memory runs out. loadScaledBitmap first decodes only
 * the image bounds, then picks a sample factor through calculateInSampleSize and computeSampleSize
 * before the real decode. compressImageFile chains these steps: a downsampled load at width 500, a
 * JPEG round trip in compressToLimit, and a PNG write by saveBitmap to a "temp_" file beside the
 * input.
 */
package tf56.wallet.compat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@NBSInstrumented
public class ImageUtils {
    /**
     * Returns null when decoding runs out of memory instead of letting the error propagate.
     */
    public static Bitmap loadBitmap(String filename)
    {
    	Bitmap bmp = null;
    	try
    	{
    		bmp = NBSBitmapFactoryInstrumentation.decodeFile(filename);
    	}
    	catch(OutOfMemoryError e)
    	{
    	}
    	return bmp;
    }
    public static Bitmap loadScaledBitmap(String filename, int limitWidth)
    {
    	Bitmap bmp = null;
    	if(limitWidth > 0)
    	{
        	BitmapFactory.Options o = new BitmapFactory.Options();
        	// A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
        	// sample factor can be chosen before the full decode.
        	o.inJustDecodeBounds = true;
        	NBSBitmapFactoryInstrumentation.decodeFile(filename, o);
        	int width = o.outWidth;
        	int height = o.outHeight;
        	if(width > 0 && height > 0)
        	{
        		if(width < limitWidth)
        		{
        			// With maxSide -1 and maxArea equal to the image area, the computed factor is
        			// 1, so images narrower than the limit load at full size.
        			o.inSampleSize = calculateInSampleSize(o, -1, width*height);
        			o.inJustDecodeBounds = false;
        			o.inInputShareable = true;
        			o.inPurgeable = true;
        	    	try
	            	{
	            		bmp = NBSBitmapFactoryInstrumentation.decodeFile(filename, o);
	            	}
	            	catch(OutOfMemoryError e)
	            	{
	            	}
        		}
        		else
        		{
        			int newWidth = limitWidth;
        			// Keeps the aspect ratio: for 2000x1500 with a limit of 500, newHeight is 1500
        			// * 500 / 2000 = 375.
        			int newHeight = (int) (height * newWidth / width);
            		// For 2000x1500 this passes maxSide 375 and maxArea 187500. The area bound is
            		// ceil(sqrt(3000000 / 187500)) = 4 and the side bound is min(5, 4) = 4, so the
            		// factor is 4 and the decode yields 500x375. The result can be narrower than
            		// the limit: for 1200x900 the bounds are 3 and 2, the area bound 3 wins and
            		// rounds up to 4, giving 300x225.
            		o.inSampleSize = calculateInSampleSize(o, Math.min(newWidth, newHeight), newHeight * newWidth);
            		o.inJustDecodeBounds = false;
            		o.inInputShareable = true;
                	o.inPurgeable = true;
                	try
                	{
	            		bmp = NBSBitmapFactoryInstrumentation.decodeFile(filename, o);
                	}
                	catch(OutOfMemoryError e)
                	{
                	}
        		}
            }
    	}
        return bmp;
    }
    // Re-encodes as JPEG, lowering the quality (down to 10) until the data is at most 300 KB
    private static Bitmap compressToLimit(Bitmap srcBitmap)
    {
    	int limitSize = 300;
    	int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        srcBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Because of integer division, data under 301 KB passes. Quality steps down 100, 90 and so
        // on to 10, and stops there even if the data is still too large.
        while(baos.toByteArray().length / 1024 > limitSize && quality > 10)
        {
            quality -= 10;
            baos.reset();
            srcBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // Decoding the JPEG bytes back means the returned bitmap carries the quality loss, unlike
        // srcBitmap.
        return NBSBitmapFactoryInstrumentation.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
    }
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth)
    {
    	if(bitmap == null || maxWidth <= 0 || bitmap.getWidth() <= maxWidth)
    	{
    		return bitmap;
    	}
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // For 1000x800 with maxWidth 500, newHeight is 400 and both scale factors are 0.5.
        int newHeight = height * maxWidth / width;
        Matrix matrix = new Matrix(); 
        matrix.postScale(maxWidth / (float)width, newHeight / (float)height);
        // Falls back to the original bitmap when scaling runs out of memory
        Bitmap resizedBitmap = bitmap;
        try
        {
        	resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,width, height, matrix, true);
        }
    	catch(OutOfMemoryError e)
    	{
    	}
        return resizedBitmap;
    }
    public static int calculateInSampleSize(BitmapFactory.Options options, int maxSide, int maxArea)
    {
        int roundedSize;
        int initialSize= computeSampleSize(options, maxSide, maxArea);
        // Small sizes are rounded up to a power of two, larger ones to a multiple of 8
        if (initialSize <= 8 ) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }
    // A value of -1 for maxSide or maxArea means that limit is not applied
    private static int computeSampleSize(BitmapFactory.Options options, int maxSide, int maxArea)
    {
        double w =(double)options.outWidth;
        double h =(double)options.outHeight;
        // lowerBound is the smallest factor whose decoded area fits within maxArea; upperBound is
        // the largest factor that keeps both sides at least maxSide. When they conflict,
        // lowerBound is returned, so the area limit wins.
        int lowerBound = (maxArea == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / maxArea));
        int upperBound = (maxSide == -1) ? 128 :
                (int) Math.min(Math.floor(w /maxSide), Math.floor(h /maxSide));
        if (upperBound >= lowerBound) {
            if (maxArea == -1 && maxSide == -1) {
                return 1;
            } else if ( maxSide == -1) {
                return lowerBound;
            } else {
                return upperBound;
            }
        }
        return lowerBound;
    }
	public static void saveBitmap(String strFileName, Bitmap bitmap)
	{
		File myCaptureFile = new File(strFileName);
		try
		{
			// Any failure, including a null bitmap or a false result from compress, lands in the
			// catch, which deletes the partial file. The caller can only tell by checking whether
			// the file exists.
			myCaptureFile.createNewFile();
	        FileOutputStream out = new FileOutputStream(myCaptureFile);
	        try
	        {
	        	if(!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out))
	        	{
	        		throw new IOException("compress failed");
	        	}
	        	out.flush();
	        }
	        finally
	        {
	        	out.close();
	        }
		}
		catch(Exception e)
		{
			myCaptureFile.delete();
		}
	}
    public static String compressImageFile(String strInFileName)
    {
    	String lstrRet = null;
    	Bitmap bitmap = ImageUtils.loadScaledBitmap(strInFileName, 500);
    	if(bitmap != null)
    	{
    		bitmap = compressToLimit(bitmap);
    		File in = new File(strInFileName);
    		// The output is written beside the input as "temp_" plus the input's name, and an
    		// existing file with that name is removed first.
    		lstrRet = in.getParent() + File.separator + "temp_" + in.getName();
    		if(FileUtils.exists2(lstrRet))
    		{
    			FileUtils.deleteFile(lstrRet);
    		}
    		saveBitmap(lstrRet, bitmap);
    		// Returns null when loading failed or when the save left no file behind.
    		if(!FileUtils.exists2(lstrRet))
    		{
    			lstrRet = null;
    		}
    	}
    	return lstrRet;
    }
}
