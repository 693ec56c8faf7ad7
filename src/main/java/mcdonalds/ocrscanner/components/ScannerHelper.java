package mcdonalds.ocrscanner.components;

import android.util.Log;

/**
 * Scanner helper to scan and validate the code.
 */
public class ScannerHelper {

	/**
	 * Shared static state. Each validation sets it to 25 or 26 according to the longer-code flag.
	 */
	private static int valid_scan_code_length=25;

	/**
	 * 1 shifts every field one place right, because the restaurant field is then 4 digits. Each
	 * validation sets it to 0 or 1 according to the longer-code flag.
	 */
	public static int mOffsetDueToLongerCodeFeature=0;

	/**
	 * Validation of the scan-code to determine whether its valid or not.
	 * 
	 * @param scanValue
	 *            the scanned value.
	 * @param expectedCouponNumber
	 *            the expected coupon number
	 * @return true if scan-code is valid
	 */
	public static boolean isScannedCodeValid(String scanValue,int expectedCouponNumber, boolean isUsingLongerCoffeeCodeFeature ) throws NumberFormatException {

		if(isUsingLongerCoffeeCodeFeature){
			//offset due to the longer code.
			mOffsetDueToLongerCodeFeature=1;
			valid_scan_code_length=26;
		}else{
			mOffsetDueToLongerCodeFeature=0;
			valid_scan_code_length=25;
		}

		boolean isScanCodeValid = true;
		long validTimeStamp = 0L;
		int validRestaurantNo = 0;
		int validPOSNumber = 0;
		int validRandomNumber = 0;
		int validChecksum = 0;
		long calculatedImage;

		scanValue = stripFromHashTags(scanValue);

        Log.d("ScannerHelper", "valid length "+valid_scan_code_length +" actual length "+scanValue.length());

		// The 25-digit layout is restaurant [0,3), POS [3,5), timestamp [5,15), random [15,17),
		// coupon [17,19), items [19,21), checksum [21,24), Luhn digit [24].
		if (!(scanValue.length() == valid_scan_code_length)) {
			// incorrect length
			isScanCodeValid = false;
			Log.d("ScannerHelper", "invalid code length");
		} else {
			int mCouponNumber=Integer.parseInt(scanValue.substring(17+mOffsetDueToLongerCodeFeature,19+mOffsetDueToLongerCodeFeature));
			if(mCouponNumber!=expectedCouponNumber){
				isScanCodeValid=false;
				Log.d("ScannerHelper", "invalid coupon type "+mCouponNumber);
			}else{
				int[] code = new int[25+mOffsetDueToLongerCodeFeature];
				int[] seed = new int[4];
				int ctr = 0;
				long sum;

				int scannedChecksum = Integer.parseInt(scanValue.substring(21+mOffsetDueToLongerCodeFeature,24+mOffsetDueToLongerCodeFeature));

				// Any non-digit character throws NumberFormatException out of this method.
				for (int i = 0; i < scanValue.length(); i++) {
					code[i] = Integer
							.parseInt(scanValue.substring(i, i + 1));
				}

				// check restaurant no
				validRestaurantNo = Integer.parseInt(scanValue.substring(0,3+mOffsetDueToLongerCodeFeature));
				if (validRestaurantNo == 0) {
					// invalid
					isScanCodeValid = false;
					Log.d("ScannerHelper", "invalid restaurant no "+ validRestaurantNo);
				} else {
					// check pos number
					validPOSNumber = Integer.parseInt(scanValue.substring(3+mOffsetDueToLongerCodeFeature, 5+mOffsetDueToLongerCodeFeature));
					if (validPOSNumber == 0) {
						// invalid
						isScanCodeValid = false;
						Log.d("ScannerHelper", "invalid pos number "+validPOSNumber);
					} else {

						// check the time stamp, this is a unix time stamp in
						// seconds
						validTimeStamp = Long.parseLong(scanValue.substring(5+mOffsetDueToLongerCodeFeature, 15+mOffsetDueToLongerCodeFeature));
						int newYears2013=1356998400;
						if (validTimeStamp < newYears2013) {
							// invalid
							isScanCodeValid = false;
							Log.d("ScannerHelper", "invalid timestamp "+validTimeStamp);
						} else {
							// check random no,
							validRandomNumber = Integer.parseInt(scanValue.substring(15+mOffsetDueToLongerCodeFeature, 17+mOffsetDueToLongerCodeFeature));
							if (validRandomNumber == 0) {
								isScanCodeValid = false;
								Log.d("ScannerHelper", "invalid random number 0 ");
							} else {

								// seed = restaurant * pos * timestamp * random number
								calculatedImage  = validRestaurantNo * validPOSNumber * validTimeStamp * validRandomNumber;
                                // The restaurant times POS product fits in an int. Multiplying by
                                // the long timestamp widens the rest to long before the modulo.
                                calculatedImage  = calculatedImage%10000L;

								String test = String.valueOf(calculatedImage);

								// pad the seed to 4 digits
								while(test.length() < 4){
									if(test.length() < 4){
										test = "0"+test;
									}
								}


								// split the seed into digits
								seed[0] = Integer.parseInt(test.substring(0, 1));
								seed[1] = Integer.parseInt(test.substring(1, 2));
								seed[2] = Integer.parseInt(test.substring(2, 3));
								seed[3] = Integer.parseInt(test.substring(3, 4));

								// calculate the checksum
								sum = 0L;
								ctr = 0;
								// Only the digits before the checksum field are summed, each digit
								// plus 1 weighted by the seed digits in rotation.
								for(int k = 0; k<21+mOffsetDueToLongerCodeFeature;k++){
									sum += (code[k]+1) * seed[ctr];
									ctr++;
									if(ctr > 3){ctr = 0;}
								}

								// The sum is at most 21 × 10 × 9, so the cast never truncates.
								validChecksum = (int)sum % 1000;
								Log.d("ScannerHelper", "valid checksum "+validChecksum+ " actual checksum "+scannedChecksum);

								// The Luhn check covers the whole code, so its last digit is the
								// check digit.
								boolean luhncheck = Luhn.isValid(scanValue);
								Log.d("ScannerHelper", "Luhn checksum="+luhncheck);

								//calculated check sum same as scanned checksum ?
								if (!(validChecksum == scannedChecksum)) {
									// different so invalid
									isScanCodeValid = false;
								}else{
									if(!(luhncheck))
									{isScanCodeValid = false;}
								}



							}

						}

					}
				}

			}
		}

		return isScanCodeValid;
	}


	/**
	 * return the number of item which have been bought.
	 * 
	 * @param scanValue
	 *            the scanned code.
	 * @return number of items.
	 */
	public int getNumberOfItemsBought(String scanValue) {
		int validItemCount = 0;
		// Item count is at [19,21), shifted by the shared offset.
		scanValue = stripFromHashTags(scanValue);
		// get number of items
		validItemCount = Integer.parseInt(scanValue.substring(19+mOffsetDueToLongerCodeFeature,
				21+mOffsetDueToLongerCodeFeature));

		return validItemCount;
	}

	/**
	 * Removes one leading and one trailing '#' only when both are present; "#123#" becomes "123".
	 */
	public static String stripFromHashTags(String scanValue){
		if (scanValue.startsWith("#") && scanValue.endsWith("#")) {
			scanValue = scanValue.substring(1,
					scanValue.length() - 1);
		}

		return scanValue;
	}

	/**
	 * Passing true sets the length to 26 without setting the offset. Passing false returns
	 * whatever length is currently stored.
	 */
	public static int getValidScanCodeLength(boolean isUsingLongerCoffeeCodeFeature){

		if(isUsingLongerCoffeeCodeFeature){
			valid_scan_code_length=26;
		}
		Log.d("ScannerHelper","valid scan code returning: "+valid_scan_code_length);
		return valid_scan_code_length;
	}

}
