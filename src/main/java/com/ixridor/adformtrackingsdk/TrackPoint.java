package com.ixridor.adformtrackingsdk;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixridor.adformtrackingsdk.entities.DatabaseEntity;
import com.ixridor.adformtrackingsdk.entities.Order;
import com.ixridor.adformtrackingsdk.entities.ProductItem;
import com.ixridor.adformtrackingsdk.entities.Products;
import com.ixridor.adformtrackingsdk.interfaces.CustomVars;
import com.ixridor.adformtrackingsdk.utils.Utils;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * TrackPoint is a data structure holding different needed tracking fields to
 * send to Adform server.
 */
public class TrackPoint extends DatabaseEntity implements Serializable, CustomVars, Parcelable, Cloneable {
	/**
	 * Serialises every read and write of the persisted info file.
	 */
	private static final Object staticLock = new Object();
	private static final String PERSISTED_INFO_FILENAME = "AdformTrackingSdk.info";
	/**
	 * Set to true by restoreInfo, even when no file existed, and set to false by saveInfo.
	 */
	private static boolean isLoaded = false;
	private long logTime;
	private String ui;

	public static final Creator<TrackPoint> CREATOR = new Creator<TrackPoint>() {
		public TrackPoint createFromParcel(Parcel in) {
			return new TrackPoint(in);
		}

		public TrackPoint[] newArray(int size) {
			return new TrackPoint[size];
		}
	};

	public enum TrackType {
		/**
		 * The int values are what goes into parcels. parseType maps any unknown value to REGULAR.
		 */
		UNDEFINED(-1), REGULAR(0), START(1), DOWNLOAD(2), UPDATE(3);
		int value;

		private TrackType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		public static TrackType parseType(int value) {
			TrackType rv;
			switch (value) {
			case -1:
				rv = UNDEFINED;
				break;
			case 0:
				rv = REGULAR;
				break;
			case 1:
				rv = START;
				break;
			case 2:
				rv = DOWNLOAD;
				break;
			case 3:
				rv = UPDATE;
				break;
			default:
				rv = REGULAR;
			}

			return rv;
		}

		/**
		 * Only START, DOWNLOAD and UPDATE have a section name; every other type yields null.
		 */
		public String sectionNameByType() {
			String rv = null;

			switch (value) {
			case 1:
				rv = "Start";
				break;
			case 2:
				rv = "Download";
				break;
			case 3:
				rv = "Update";
				break;
			default:
				break;
			}

			return rv;
		}
	}

	private TrackType type = TrackType.REGULAR;
	protected String trackPointId;
	private String appName;
	private String sectionName;
	private Order order;
	private Products products;
	private String parametersName;

	/**
	 * Internal constructor.
	 */
	TrackPoint() {
		products = new Products();
	}

	/**
	 * 
	 * @param trackPointId
	 *            - identification of campaign.
	 */
	public TrackPoint(long trackPointId) {
		this.trackPointId = String.valueOf(trackPointId);
		products = new Products();
	}

	void setTrackPointId(String trackPointId) {
		this.trackPointId = trackPointId;
	}

	/* PUBLIC METHODS */

	/**
	 * @return parametersName: application name, which recieved from Adform by
	 *         partner or created by partner, and passed as a parameter to the
	 *         SDK to recognize specific application.
	 */
	public String getParametersName() {
		return parametersName;
	}

	/**
	 * @return trackPointId: identification of campaign.
	 */
	public String getTrackPointId() {
		return trackPointId;
	}

	/**
	 * @return appName: application name, which recieved from Adform by parther
	 *         or created by partner, and passed as a parameter to the SDK to
	 *         recognize specific application.
	 */
	public String getAppName() {
		return appName;
	}

	public String getSectionName() {
		return sectionName;
	}

	public Products getProducts() {
		return products;
	}

	public void setProducts(Products products) {
		this.products = products;
	}

	public void setSectionName(String sectionName) {
		// Null or empty input is stored as null, so the field is left out rather than sent empty.
		if (TextUtils.isEmpty(sectionName))
			this.sectionName = null;
		else
			this.sectionName = sanitizeString(sectionName);
	}

	/**
	 * @param appName
	 *            : application name, which recieved from Adform by partther or
	 *            created by partner, and passed as a parameter to the SDK to
	 *            recognize specific application.
	 */
	public void setAppName(String appName) {
		if (TextUtils.isEmpty(appName))
			this.appName = null;
		else
			this.appName = sanitizeString(appName);

	}

	/**
	 * @param parametersName
	 *            : application name, which recieved from Adform by parther or
	 *            created by partner, and passed as a parameter to the SDK to
	 *            recognize specific application.
	 */
	public void setParametersName(String parametersName) {
		if (TextUtils.isEmpty(parametersName))
			this.parametersName = null;
		else
			this.parametersName = sanitizeString(parametersName);
	}

	/**
	 * Removes the characters |/<>;@&=%?#\ from the string.
	 * 
	 * @param string
	 *            of data to be sanitized
	 * @return new sanitized string
	 */
	private String sanitizeString(String string) {
		// Strips every character in the class, including backslash (written as four backslashes in
		// Java source). For example, "my/app?v=1" becomes "myappv1".
		return string == null ? null : string.replaceAll("[|/<>;@&=%?#\\\\]", "");
	}

	/**
	 * Replaces the order values of TrackPoint with the given key/value pairs.
	 * 
	 * @param parameters
	 *            - key/value pairs to add to the order
	 */
	@Deprecated
	public void setParameters(HashMap<String, String> parameters) {
		// Replaces rather than merges. An existing Order is cleared in place, which also affects
		// anyone else holding that same Order instance. Null parameters leave an empty order.
		if (order == null) {
			order = new Order();
		} else {
			order.clear();
		}

		if (parameters != null) {
			for (Iterator<Map.Entry<String, String>> iterator = parameters.entrySet().iterator(); iterator.hasNext();) {
				Map.Entry<String, String> entry = iterator.next();
				order.addValueByKey(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * Adds a value to the order of TrackPoint
	 * 
	 * @param key
	 *            - parameter name
	 * @param value
	 *            - value defined by user
	 */
	@Deprecated
	public void addParameter(String key, String value) {
		if (order == null)
			order = new Order();
		order.addValueByKey(key, value);
	}

	/**
	 * Set product for TrackPoint
	 * 
	 * @param productItem
	 *            - ProductItem object
	 * 
	 */
	public void addProductItem(ProductItem productItem) {
		if (products == null)
			products = new Products();
		products.addProductItem(productItem);
	}

	/**
	 * Clear products in the TrackPoint.
	 */
	public void clearProductItems() {
		if (products == null)
			products = new Products();
		products.clearProductItems();
	}

	/* lib internal methods */
	/**
	 * Returns order...
	 * 
	 * @return Order of TrackPoint
	 */
	public Order getOrder() {
		return order;
	}

	/**
	 * Setting order for TrackPoint
	 * 
	 * @param order
	 * 
	 */
	public void setOrder(Order order) {
		this.order = order;
	}

	public TrackType getType() {
		return type;
	}
	
	protected void setType(TrackType type) {
		this.type = type;
	}

	/**
	 * Restores a TrackPoint from a parcel. Each nullable field is preceded by a presence flag.
	 * @param in
	 *            - incoming parcel.
	 */
	protected TrackPoint(Parcel in) {
		// The read order must mirror writeToParcel exactly: superclass fields first, then a 1/0
		// presence flag before each nullable field, then the type value.
		super(in);
		trackPointId = (in.readInt() == 1) ? in.readString() : null;
		appName = (in.readInt() == 1) ? in.readString() : null;
		sectionName = (in.readInt() == 1) ? in.readString() : null;
		parametersName = (in.readInt() == 1) ? in.readString() : null;
		order = (in.readInt() == 1) ? (Order) in.readParcelable(Order.class.getClassLoader()) : null;
		products = (in.readInt() == 1) ? (Products) in.readParcelable(Products.class.getClassLoader()) : null;
		type = TrackType.parseType(in.readInt());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the TrackPoint to a parcel; each nullable field is preceded by a presence flag.
	 * 
	 */
	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		super.writeToParcel(dest, arg1);
		if (trackPointId == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(1);
			dest.writeString(trackPointId);
		}
		if (appName == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(1);
			dest.writeString(appName);
		}
		if (sectionName == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(1);
			dest.writeString(sectionName);
		}
		if (parametersName == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(1);
			dest.writeString(parametersName);
		}
		if (order == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(1);
			dest.writeParcelable(order, arg1);
		}
		if (products == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(1);
			dest.writeParcelable(products, arg1);
		}
		// The type is written without a presence flag and is read back through parseType.
		dest.writeInt(type.getValue());
	}

	@Override
	public TrackPoint clone() throws CloneNotSupportedException {
		try {
			// The id is copied as it is, without parsing. A new object is built instead of calling
			// super.clone(), so logTime and ui are not carried over.
			TrackPoint tp = new TrackPoint();
			tp.setTrackPointId(trackPointId);

			tp.setAppName(appName);
			tp.setParametersName(parametersName);
			tp.setSectionName(sectionName);
			// The clone gets new Order and Products instances built from this point's values.
			tp.setOrder(new Order(order));
			tp.setProducts(new Products(products));
			tp.setType(TrackType.parseType(type.getValue()));
			return tp;
		} catch (NumberFormatException e) {
			throw new CloneNotSupportedException("Error parsing track point id");
		}
	}

	@Override
	public String toString() {
		return "TrackPoint{" + "trackPointId='" + trackPointId + '\'' + ", appName='" + appName + '\''
				+ ", sectionName='" + sectionName + "', order=" + order + "\', parametersName='" + parametersName
				+ '\'' + ", products=" + products + '}';
	}
	
	public static boolean isLoaded() {
		return isLoaded;
	}

	public static void restoreInfo(Context context, List<TrackPoint> destination) {
		if (context != null && destination != null) {
			List<TrackPoint> list = null;
			ObjectInputStream istream = null;
			synchronized (staticLock) {
				try {
					istream = new ObjectInputStream(context.openFileInput(PERSISTED_INFO_FILENAME));
					list = (ArrayList<TrackPoint>) istream.readObject();
					Utils.w("Restored: " + list);
				} catch (FileNotFoundException e) {
				} catch (Exception e) {
					Utils.d("Got unexpected exception: " + e.toString());
				} finally {
					Utils.closeQuietly(istream);
					// The file is deleted after every read attempt, successful or not, so a saved
					// list is restored at most once.
					context.deleteFile(PERSISTED_INFO_FILENAME);
					isLoaded = true;
				}
				// Restored points are appended to destination; existing entries are kept.
				if (list != null) {
					destination.addAll(list);
				}
			}
		}
	}

	public static void saveInfo(Context context, List<TrackPoint> source){
		if (context != null && source != null) {
			 ObjectOutputStream ostream = null;
			synchronized (staticLock) {
                try {
                    // MODE_PRIVATE overwrites any previous file. The source is copied into an
                    // ArrayList so that a serialisable list is written whatever List type was
                    // passed in.
                    ostream = new ObjectOutputStream(new BufferedOutputStream(context.openFileOutput(PERSISTED_INFO_FILENAME, Context.MODE_PRIVATE)));
                    ostream.writeObject(new ArrayList<TrackPoint>(source));
                    Utils.w("Saved: " + source);
                } catch (Exception e) {
                    Utils.d("Got unexpected exception: " + e.toString());
                } finally {
                	// Reset even when the write failed.
                	isLoaded = false;
                	Utils.closeQuietly(ostream);
                }
			}
		}
	}

	@Override
	public String getEventName() {
        // START gives "Start", REGULAR gives the section name, and every other type gives
        // parametersName.
        return getType() == TrackType.START ? "Start" : getType() == TrackType.REGULAR ? getSectionName() : parametersName;
    }

	@Override
	public int getValueToSum() {
		return 0;
	}

	@Override
	public String getUi() {
        return this.ui;
    }

	@Override
	public long getLogTime() {
        // A logTime of 0 means unset. In that case the current time is returned, so the value
        // changes from call to call. Seconds, like the log time of the stored events.
        return logTime == 0 ? now() : logTime;
    }

	protected long now() {
        return System.currentTimeMillis() / 1000;
    }
}
