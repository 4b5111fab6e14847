<?xml version="1.0" encoding="UTF-8"?>
<helpset version="2.0">
  <title>Ajuda do editor</title>
  <maps>
    <homeID>editor</homeID>
    <mapref location="pt_PT/map.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>Conte&#250;do</label>
    <type>javax.help.TOCView</type>
    <data>pt_PT/toc.xml</data>
  </view>
</helpset>
