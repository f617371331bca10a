package com.ju.sdk.location;

/**
 * Holds the values copied from an AMap location. Setters do no validation, and each field stays 0,
 * false or null until it is set.
 */
public class LocationResult {

    /**
     * 错误码；
     */
    private int errorCode = 0;

    /**
     * 错误描述；
     */
    private String errorInfo;

    /**
     * 定位类型；
     */
    private int locationType;

    /**
     * 经度；
     */
    private double longitude;

    /**
     * 纬度；
     */
    private double latitude;

    /**
     * 定位的Provider；
     */
    private String provider;

    /**
     * 国家；
     */
    private String country;

    /**
     * 省份；
     */
    private String province;

    /**
     * 城市；
     */
    private String city;

    /**
     * 城市的代码；
     */
    private String cityCode;

    /**
     * 区县；
     */
    private String district;

    /**
     * 区域编码；
     */
    private String adCode;

    /**
     * 地址；
     */
    private String address;

    /**
     * 兴趣点；
     */
    private String poiName;

    /**
     * wifi是否可用；
     */
    private boolean wifiAble;

    /**
     * 联网方式；
     */
    private String networkType;

    /**
     * 设置错误码
     *
     * @param errorCode 错误码
     */
    public void setErrorCode(int errorCode) {
        // Any nonzero code makes isSuccess() false.
        this.errorCode = errorCode;
    }

    /**
     * 定位是否成功
     *
     * @return true:成功, false:失败
     */
    public boolean isSuccess() {
        // errorCode starts at 0, so a new result reports success before any code has been set.
        return this.errorCode == 0;
    }

    /**
     * 得到错误码
     *
     * @return 错误码
     */
    public int getErrorCode() {
        return this.errorCode;
    }

    /**
     * 设置错误描叙
     *
     * @param errorInfo 错误描叙
     */
    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    /**
     * 获取错误描叙
     *
     * @return 错误描叙
     */
    public String getErrorInfo() {
        return this.errorInfo;
    }

    /**
     * 设置定位结果类型
     *
     * @param type 定位结果类型
     */
    public void setLocationType(int type) {
        this.locationType = type;
    }

    /**
     * 获取定位结果类型
     *
     * @return 定位结果类型
     */
    public int getLocationType() {
        return this.locationType;
    }

    /**
     * 设置经度
     *
     * @param longitude 经度
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * 获取经度
     *
     * @return 经度
     */
    public double getLongitude() {
        // Longitude and latitude are copied whatever the error code, and they are 0.0 when never
        // set. Read them only after isSuccess().
        return this.longitude;
    }

    /**
     * 设置纬度
     *
     * @param latitude 纬度
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * 获取纬度
     *
     * @return 纬度
     */
    public double getLatitude() {
        return this.latitude;
    }

    /**
     * 设置定位来源
     *
     * @param provider 定位来源
     */
    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * 获取定位来源
     *
     * @return 定位来源
     */
    public String getProvider() {
        return this.provider;
    }

    /**
     * 设置国家信息，需要是逆地理编码
     *
     * @param country 国家
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Null unless the reverse-geocoded address fields were filled in.
     */
    public String getCountry() {
        return this.country;
    }

    /**
     * 设置province信息，需要是逆地理编码
     *
     * @param province province
     */
    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * 返回省信息，需要是逆地理编码
     *
     * @return 省
     */
    public String getProvince() {
        return this.province;
    }

    /**
     * 设置city信息，需要是逆地理编码
     *
     * @param city city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 返回city信息，需要是逆地理编码
     *
     * @return city
     */
    public String getCity() {
        return this.city;
    }

    /**
     * 设置city的编码结果，需要是逆地理编码
     *
     * @param cityCode cityCode
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * 获取citycode，需要是逆地理编码
     *
     * @return cityCode
     */
    public String getCityCode() {
        return this.cityCode;
    }

    /**
     * 设置district信息，需要是逆地理编码
     *
     * @param district district
     */
    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     * 获取district（区/县）信息，需要是逆地理编码
     *
     * @return district
     */
    public String getDistrict() {
        return this.district;
    }

    /**
     * 设置城市编码，需要是逆地理编码
     *
     * @param adCode adCode
     */
    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    /**
     * 获取城市编码，需要是逆地理编码
     *
     * @return adCode
     */
    public String getAdCode() {
        return this.adCode;
    }

    /**
     * 设置地址信息，需要是逆地理编码
     *
     * @param address address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 获取地址信息，需要是逆地理编码
     *
     * @return address
     */
    public String getAddress() {
        return this.address;
    }

    /**
     * 设置POI名称
     *
     * @param poiName poiName
     */
    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    /**
     * 获取POI名称
     *
     * @return poiName
     */
    public String getPoiName() {
        return this.poiName;
    }

    /**
     * 设置wifi状态
     *
     * @param wifiAble wifiAble
     */
    public void setWifiAble(boolean wifiAble) {
        // Left false when the SDK gives no quality report, so false can also mean "unknown".
        this.wifiAble = wifiAble;
    }

    /**
     * 获取wifi是否可用
     *
     * @return 是否可用
     */
    public boolean isWifiAble() {
        return this.wifiAble;
    }

    /**
     * 设置当前网络类型
     *
     * @param mNetworkType mNetworkType
     */
    public void setNetworkType(String mNetworkType) {
        this.networkType = mNetworkType;
    }

    /**
     * 获取当前网络类型
     *
     * @return 当前网络类型
     */
    public String getNetworkType() {
        // Null when the SDK gave no quality report.
        return this.networkType;
    }


    @Override
    public String toString() {
        // Lists every field, including the coordinates and the full address.
        return "LocationResult{" +
                "errorCode=" + errorCode +
                ", errorInfo='" + errorInfo + '\'' +
                ", locationType=" + locationType +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", provider='" + provider + '\'' +
                ", country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", district='" + district + '\'' +
                ", adCode='" + adCode + '\'' +
                ", address='" + address + '\'' +
                ", poiName='" + poiName + '\'' +
                ", wifiAble=" + wifiAble +
                ", networkType='" + networkType + '\'' +
                '}';
    }
}
