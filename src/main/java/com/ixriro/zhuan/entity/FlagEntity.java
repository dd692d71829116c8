/*
 * Adds an int flag and a list of TitleEntity items to Api, and also inherits its GUOMOB field.
 */
package com.ixriro.zhuan.entity;

import java.util.List;

public class FlagEntity extends Api{
/**
 * The capitalised field names Flag and Pay sit behind conventional getFlag and getPay accessors.
 */
private int Flag;

private List<TitleEntity> Pay;

public int getFlag() {
	return Flag;
}

public void setFlag(int flag) {
	Flag = flag;
}

public List<TitleEntity> getPay() {
	return Pay;
}

public void setPay(List<TitleEntity> pay) {
	Pay = pay;
}

}
