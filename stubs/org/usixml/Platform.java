// A small working stand-in for the outside UsiXML data binding class org.usixml.Platform.
package org.usixml;

import java.util.ArrayList;
import java.util.List;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Platform of a context of use.
 */
public class Platform {

	private final List<BrowserUA> browserUA = new ArrayList<BrowserUA>();
	private final List<HardwarePlatform> hardwarePlatform = new ArrayList<HardwarePlatform>();
	private String id;
	private String name;
	private final List<NetworkCharacteristics> networkCharacteristics = new ArrayList<NetworkCharacteristics>();
	private final List<Platform> platform = new ArrayList<Platform>();
	private final List<SoftwarePlatform> softwarePlatform = new ArrayList<SoftwarePlatform>();
	private final List<WapCharacteristics> wapCharacteristics = new ArrayList<WapCharacteristics>();

	public void addBrowserUA(BrowserUA vBrowserUA) {
		this.browserUA.add(vBrowserUA);
	}

	public BrowserUA[] getBrowserUA() {
		return this.browserUA.toArray(new BrowserUA[this.browserUA.size()]);
	}

	public BrowserUA getBrowserUA(int index) {
		return this.browserUA.get(index);
	}

	public int getBrowserUACount() {
		return this.browserUA.size();
	}

	public void addHardwarePlatform(HardwarePlatform vHardwarePlatform) {
		this.hardwarePlatform.add(vHardwarePlatform);
	}

	public HardwarePlatform[] getHardwarePlatform() {
		return this.hardwarePlatform.toArray(new HardwarePlatform[this.hardwarePlatform.size()]);
	}

	public HardwarePlatform getHardwarePlatform(int index) {
		return this.hardwarePlatform.get(index);
	}

	public int getHardwarePlatformCount() {
		return this.hardwarePlatform.size();
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void addNetworkCharacteristics(NetworkCharacteristics vNetworkCharacteristics) {
		this.networkCharacteristics.add(vNetworkCharacteristics);
	}

	public NetworkCharacteristics[] getNetworkCharacteristics() {
		return this.networkCharacteristics.toArray(new NetworkCharacteristics[this.networkCharacteristics.size()]);
	}

	public NetworkCharacteristics getNetworkCharacteristics(int index) {
		return this.networkCharacteristics.get(index);
	}

	public int getNetworkCharacteristicsCount() {
		return this.networkCharacteristics.size();
	}

	public void addPlatform(Platform vPlatform) {
		this.platform.add(vPlatform);
	}

	public Platform[] getPlatform() {
		return this.platform.toArray(new Platform[this.platform.size()]);
	}

	public Platform getPlatform(int index) {
		return this.platform.get(index);
	}

	public int getPlatformCount() {
		return this.platform.size();
	}

	public void addSoftwarePlatform(SoftwarePlatform vSoftwarePlatform) {
		this.softwarePlatform.add(vSoftwarePlatform);
	}

	public SoftwarePlatform[] getSoftwarePlatform() {
		return this.softwarePlatform.toArray(new SoftwarePlatform[this.softwarePlatform.size()]);
	}

	public SoftwarePlatform getSoftwarePlatform(int index) {
		return this.softwarePlatform.get(index);
	}

	public int getSoftwarePlatformCount() {
		return this.softwarePlatform.size();
	}

	public void addWapCharacteristics(WapCharacteristics vWapCharacteristics) {
		this.wapCharacteristics.add(vWapCharacteristics);
	}

	public WapCharacteristics[] getWapCharacteristics() {
		return this.wapCharacteristics.toArray(new WapCharacteristics[this.wapCharacteristics.size()]);
	}

	public WapCharacteristics getWapCharacteristics(int index) {
		return this.wapCharacteristics.get(index);
	}

	public int getWapCharacteristicsCount() {
		return this.wapCharacteristics.size();
	}

	/**
	 * Validates this object with Castor.
	 *
	 * @return false when Castor reports a validation error
	 */
	public boolean isValid() {
		try {
			new Validator().validate(this);
		} catch (ValidationException e) {
			return false;
		}
		return true;
	}
}
