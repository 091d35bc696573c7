/*
 * Synchronous wrappers around the FBCommWSSoap service. Each builds a request object, calls the
 * service and unwraps one field of the response. A failure is turned into a sentinel return: null
 * for the lists and -1 for sign-up. The list methods also append the exception message to the
 * caller's StringBuilder, so callers should check both the return value and the builder.
 */
package com.evdarel.comic.sport.util;

import android.util.Log;

import com.evdarel.comic.sport.webservice.ArrayOfCategories;
import com.evdarel.comic.sport.webservice.ArrayOfFBCom_Images;
import com.evdarel.comic.sport.webservice.Categories;
import com.evdarel.comic.sport.webservice.FBCom_Images;
import com.evdarel.comic.sport.webservice.FBCommWSSoap;
import com.evdarel.comic.sport.webservice.GetCategoryList;
import com.evdarel.comic.sport.webservice.GetCategoryListResponse;
import com.evdarel.comic.sport.webservice.GetImageList;
import com.evdarel.comic.sport.webservice.GetImageListResponse;
import com.evdarel.comic.sport.webservice.SignUp;
import com.evdarel.comic.sport.webservice.SignUpResponse;

import java.util.List;

public class WebServiceWrapper {

	public static List<FBCom_Images> getImageList(int nCategoryId,
			int nPageIndex, int nItemsPerPage, StringBuilder error) {

		ArrayOfFBCom_Images ret = null;

		try {
			FBCommWSSoap s = new FBCommWSSoap();
			GetImageList req = new GetImageList();
			req.CategoryId = nCategoryId;
			req.PageIndex = nPageIndex;
			req.ItemsPerPage = nItemsPerPage;

			GetImageListResponse resp = s.GetImageList(req);
			// Images are returned only when GetImageListResult equals ""; any other value is
			// logged and leaves null, with nothing appended to error. A null result string throws,
			// so error is filled instead.
			if (resp.GetImageListResult.equals("")) {
				ret = resp.RetImages;
			} else {
				Log.d("getUserRegisteredMeters: ",
						"getUserRegisteredMeters Failed!!"
								+ resp.GetImageListResult);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Tools.fileLog(ex, ex.getMessage());
			// A null exception message is appended as the text "null".
			error.append(ex.getMessage());
		}

		return ret;
	}

	public static int signUp(String googleID, String appName, String DeviceModel, String OSVersion, float Longitude, float Latitude) {

		// Stays -1 when the call throws; otherwise it is whatever the service put in result.
		int ret = -1;
		try {
			FBCommWSSoap s = new FBCommWSSoap();
			SignUp req = new SignUp();
			req.GoogleID = googleID;
			req.AppName = appName;
			req.DeviceModel = DeviceModel;
			req.OSVersion = OSVersion;
			req.Longitude = Longitude;
			req.Latitude = Latitude;

			SignUpResponse resp = s.SignUp(req);
			ret = resp.result;
		} catch (Exception ex) {
			ex.printStackTrace();
			Tools.fileLog(ex, ex.getMessage());
		}

		return ret;
	}

	public static List<Categories> getCategoriesList(int AppId, StringBuilder error) {

		ArrayOfCategories ret = null;

		try {
			FBCommWSSoap s = new FBCommWSSoap();
			GetCategoryList req = new GetCategoryList();
			req.AppId = AppId;
			GetCategoryListResponse resp = s.GetCategories(req);
			// A null response makes reading RetCategories throw here, so the inner handler appends
			// the message and null is returned.
			try {
				ret = resp.RetCategories;
			} catch (Exception ex) {
				ex.printStackTrace();
				Tools.fileLog(ex, ex.getMessage());
				error.append(ex.getMessage());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Tools.fileLog(ex, ex.getMessage());
			error.append(ex.getMessage());
		}

		return ret;
	}
}
