package mcdonalds.core.redeemer;

import android.util.Log;

import java.security.SecureRandom;

public class RedeemCoder {

    private static final SecureRandom rnd = new SecureRandom();
    private static final int DATA_LENGTH = 6;
    private static final int CRC_LENGTH = 3;

    public static String generateRedeemCode(){
        String redeemCode = "";

        for(int i=0; i < 6;i++){
            redeemCode += rnd.nextInt(9);
        }

        String redeemCodeCrc = RedeemCoder.getDataCrc(redeemCode);

        Log.d("CardsAdapter", "redeemCode: " + redeemCode);
        Log.d("CardsAdapter", "redeemCode Crc: " + redeemCodeCrc);

        return redeemCode + redeemCodeCrc;
    }

    public static boolean validateData(String data){
        String crcData, crcDataCRC;
        boolean valid = false;

        //Check full length
        if(data.length() == (DATA_LENGTH+CRC_LENGTH)){
            //Split data
            crcData = data.substring(0, data.length() - CRC_LENGTH);
            crcDataCRC = data.substring(data.length() - CRC_LENGTH);

            Log.d("CardsAdapter", "Validate");
            Log.d("CardsAdapter", "Crc data: " + crcData);
            Log.d("CardsAdapter", "Crc dataCRC: " + crcDataCRC);

            byte[] b = new byte[crcData.length()+1];

            int i = 0;

            //Copy data bytes
            for(byte mByte: crcData.getBytes()){
                b[i++] = mByte;
            }

            int dataCrc = Integer.parseInt(crcDataCRC, 10);
            Log.d("CardsAdapter", "Crc value: " + dataCrc );
            b[i] = (byte)(dataCrc - 128);
            Log.d("CardsAdapter", "Crc value2: " + b[i]);
            byte crcResult = CRC8.calc(b, b.length);
            Log.d("CardsAdapter", "Crc result: " + crcResult );


            if(crcResult == 0){
                valid = true;
            }
        }

        return valid;
    }

    private static String getDataCrc(String data){
        String crc;
        int crcInt;

        crcInt = CRC8.calc(data.getBytes(), data.getBytes().length);
        Log.d("CardsAdapter", "Int value: " + crcInt );
        crcInt += 128;

        crc = String.format("%03d", crcInt);

        Log.d("CardsAdapter", "Int value2: " + crcInt );

        return crc;
    }
}
