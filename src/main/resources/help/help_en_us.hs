<?xml version="1.0" encoding="UTF-8"?>
<helpset version="2.0">
  <title>Editor Help</title>
  <maps>
    <homeID>editor</homeID>
    <mapref location="en_US/map.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>Contents</label>
    <type>javax.help.TOCView</type>
    <data>en_US/toc.xml</data>
  </view>
</helpset>
