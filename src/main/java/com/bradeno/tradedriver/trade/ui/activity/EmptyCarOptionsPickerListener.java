/*
 * Turns the three wheel positions of an options picker into the time text shown on the EmptyCar
 * screen.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.tradedriver.trade.view.OptionsPickerView;

import java.util.List;

class EmptyCarOptionsPickerListener implements OptionsPickerView.OnOptionsSelectListener {
    
    
    final EmptyCar car;
    
    final List hours;
    
    final List minutes;
    
    EmptyCarOptionsPickerListener(EmptyCar car, List hours, List minutes) {
        
        
        
        
        this.car = car;
        this.hours = hours;
        this.minutes = minutes;
    }
    
    
    @Override
    public void onOptionsSelected(int options1, int options2, int options3) {
        // 返回的分别是三个级别的选中位置
        String day = car.dayOptions.get(options1);
        String hour = (String) hours.get(options2);
        String minute = (String) minutes.get(options3);
        
        String time = day;
        // The day 现在 shows its label alone; any other day gets hour and minute, e.g. day D, hour
        // 08 and minute 30 give "D 08:30".
        if (!"现在".equals(day)) {
            time = time + " " + hour + ":" + minute;
        }
        car.timeText.setText(time);
    }
}
