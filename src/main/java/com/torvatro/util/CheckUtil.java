/*
 * Produces random values for drawing a digit verification image: the digits themselves, line
 * endpoints and point positions. It also compares what the user typed against the digits. The
 * digit count is read from Config.TEXT_LENGTH on every call.
 */
package com.torvatro.util;

/**
 * 验证码工具
 */


public class CheckUtil {
    public static int[] getCheckNum() {
        int []nums=new int[Config.TEXT_LENGTH];
        for(int i=0;i<Config.TEXT_LENGTH;i++){
            nums[i]=(int)(Math.random()*10);
        }
        return nums;
    }
    public static int[] getLine(int width,int height){
        // Fills two (row, column) pairs: a[0] and a[2] are in [0, height), and a[1] and a[3] are
        // in [0, width).
        int []a={0,0,0,0};
        for(int i=0;i<a.length;i+=2){
            a[i]=(int)(Math.random()*height);
            a[i+1]=(int)(Math.random()*width);
        }
        return a;
    }

    public static int[] getPoint(int width,int height){
        // Only the first pair is set; a[2] and a[3] stay 0.
        int []a={0,0,0,0};
        a[0]=(int)(Math.random()*height);
        a[1]=(int)(Math.random()*width);
        return a;
    }
    public static boolean checkNum(String num,String nums[]){
        boolean flag=false;
        if(num.length()==nums.length){
            String result="";
            // Joins the expected digits in order and then requires an exact string match.
            for(int i=0;i<nums.length;i++){
                result+=nums[i];
            }
            if(num.equals(result)){
                flag=true;
            }
        }
        return flag;
    }

    public static int getPositon(int positon) {
        int position = (int) (Math.random() * positon);
        // Results below 20 are raised by 20. For example, 7 becomes 27, so the result is never
        // below 20.
        return position<20?position+20:position;
    }
}
